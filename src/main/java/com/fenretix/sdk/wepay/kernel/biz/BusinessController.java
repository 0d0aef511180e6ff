package com.fenretix.sdk.wepay.kernel.biz;

import android.os.Handler;

import com.fenretix.sdk.wepay.kernel.biz.bo.EvokeData;

import java.util.Collection;
import java.util.List;

/**
 * 业务管理器；确保所有业务为同步执行
 */
public interface BusinessController {
    /**
     * 业务控制器销毁
     * <pre>
     *   当前业务管理器会关闭所有业务相关页面，不考虑当前是否已经关闭
     * </pre>
     */
    void dispose();

    /**
     * Returns an iterator positioned before the first business. Advancing it does not move the
     * cursor used by nextBusiness and prevBusiness.
     */
    BusinessBinaryTree.NextPrevIterator<BusinessNode> getBusinessIterator();

    /**
     * The handler whose thread runs every controller operation.
     */
    Handler getHandler();

    /**
     * 获取源业务的数据
     *
     * @return 业务数据
     */
    EvokeData getOriginEvoke();

    /**
     * Business code of the root node of the tree.
     */
    EvokeCode getOriginEvokeCode();

    /**
     * 判断是否还有下一个业务
     */
    boolean hasNextBusiness();

    /**
     * True when there is at least one business before the current position.
     */
    boolean hasPrevBusiness();

    /**
     * 执行下一个业务（按照中序执行）
     */
    void nextBusiness();

    /**
     * 执行下一个业务（按照中序执行）
     *
     * @param firstBranchCode 指定的业务码；{@code null} 表示执行下一个不被跳过的业务
     */
    void nextBusiness(EvokeCode firstBranchCode);

    /**
     * 倒退到上一个业务
     *
     * @param isShowLast      是否要显示上一个业务，若需要显示上一个业务，传入 {@code true}；
     *                        {@link BusinessNode#isSkipNode()}为 {@code true}的业务将被跳过
     * @param firstBranchCode 指定的业务码；{@code null} 表示不限定
     */
    void prevBusiness(boolean isShowLast, EvokeCode firstBranchCode);

    /**
     * 压入新的业务到树中
     * <pre>
     *   若不指定父业务，插入到按中序排序的最后一个业务之下；
     *   若指定父业务，插入到该业务之下
     * </pre>
     *
     * @param children            子业务集合
     * @param parentEvokeData     子业务的数据
     * @param findParentEvokeCode 指定的父业务；{@code null} 表示使用按中序排序的最后一个业务
     * @param isShowLast          true：首个子业务作为右子结点插入；false：作为左子结点插入
     */
    void push(Collection<EvokeCode> children, EvokeData parentEvokeData, EvokeCode findParentEvokeCode, boolean isShowLast);

    /**
     * 移除特定业务（连同其子业务）
     *
     * @param beingNode 需要移除的业务
     */
    void removeBusiness(EvokeCode beingNode);

    /**
     * 删除某业务所在的左分支，并关闭该分支上的页面
     *
     * @param findParent           查询的业务
     * @param notDisposeParentCode 不关闭页面的业务
     */
    void removeLeftBranchBusiness(EvokeCode findParent, List<EvokeCode> notDisposeParentCode);

    /**
     * 设置某结点为跳过节点
     *
     * @param disableNode 目标节点
     */
    void setSkipNode(EvokeCode disableNode);

    /**
     * 更新根业务的数据
     *
     * @param newData 新的数据
     */
    void updateAllEvokeData(EvokeData newData);

    /**
     * 更新某结点所在分支的业务数据
     *
     * @param findCode 查看指定的结点
     * @param newData  数据
     */
    void updateBranchEvokeData(EvokeCode findCode, EvokeData newData);

    /**
     * Updates every node whose code equals code. updateEvokeDataWithEvokeCode, by contrast, also
     * updates every node after the first match.
     */
    void updateEvokeDataOnEvokeCode(EvokeCode code, EvokeData newEvokeData);

    /**
     * 按中序更新指定结点及其之后所有结点的业务数据
     *
     * @param findCode 指定结点的业务码
     * @param data     需要更新的数据
     */
    void updateEvokeDataWithEvokeCode(EvokeCode findCode, EvokeData data);
}
