/*
 * A tree node for one business step: it holds the business code, its data, whether that data may
 * be replaced, an auth-item flag and a skip flag. It also creates on demand and caches the
 * RegisterService named by the code's service class. The controller reads and updates these fields
 * while walking the tree.
 */
package com.fenretix.sdk.wepay.kernel.biz;

import com.fenretix.sdk.wepay.kernel.biz.bo.EvokeData;

public class BusinessNode extends BusinessBinaryTree.Node {
    public final EvokeCode evokeCode;
    /** 业务数据 */
    public EvokeData evoke;
    /** 是否允许更新业务数据 */
    public final boolean evokeUpdatable;
    /** 当前业务是否为权限项 */
    public final boolean authItem;
    /** 是否跳过该业务 */
    public boolean skipNode;
    /** 业务执行渠道 */
    public RegisterService bizService;

    /**
     * 业务节点
     *
     * @param evokeCode 业务码
     * @param evokeData 业务数据
     */
    public BusinessNode(EvokeCode evokeCode, EvokeData evokeData) {
        super();
        this.evokeCode = evokeCode;
        this.evoke = evokeData;
        // This constructor always allows data updates and never marks the node as an auth item;
        // skipNode starts false.
        this.evokeUpdatable = true;
        authItem = false;
    }

    /**
     * 业务节点
     *
     * @param evokeCode      业务码
     * @param evokeData      业务数据
     * @param evokeUpdatable 是否允许更新业务数据
     * @param authItem       是否为权限项
     */
    public BusinessNode(EvokeCode evokeCode, EvokeData evokeData, boolean evokeUpdatable, boolean authItem) {
        super();
        this.evokeCode = evokeCode;
        this.evoke = evokeData;
        this.evokeUpdatable = evokeUpdatable;
        this.authItem = authItem;
    }

    /**
     * 首次调用时初始化业务执行渠道
     *
     * @return 业务执行渠道；{@code null} 表示没有执行渠道
     */
    public synchronized RegisterService getBizService() {
        if (bizService == null) {
            // newInstance needs an accessible no-argument constructor on the service class.
            Class serviceClazz = this.evokeCode.getServiceClass();
            if (serviceClazz != null) {
                try {
                    // On failure the stack trace is printed and bizService stays null, so the next
                    // call tries again; null also comes back when the code has no service class.
                    bizService = (RegisterService) serviceClazz.newInstance();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return bizService;
    }

    public EvokeData getEvoke() {
        return evoke;
    }

    public EvokeCode getEvokeCode() {
        return evokeCode;
    }

    public boolean isAuthItem() {
        return authItem;
    }

    public boolean isSkipNode() {
        return skipNode;
    }

    /**
     * 设置当前节点的新数据
     * <pre>
     *   若实例化时候指定不能修改，直接跳过
     * </pre>
     *
     * @param newEvokeData 需要更新的数据
     */
    public void setEvoke(EvokeData newEvokeData) {
        // When the node was built with evokeUpdatable false, the call leaves the old data in
        // place.
        if (evokeUpdatable) {
            this.evoke = newEvokeData;
        }
    }

    /**
     * 设置当前节点是否被跳过
     *
     * @param hasAuth true：跳过该业务
     */
    public void setSkipNode(boolean hasAuth) {
        this.skipNode = hasAuth;
    }
}
