/*
 * Runs a sequence of business steps, each held in a BusinessNode, in the in-order order of a
 * BusinessBinaryTree. A cursor-based snapshot iterator marks the current step. nextBusiness and
 * prevBusiness move that cursor, pass over nodes flagged as skipped or not matching a requested
 * code, and have the node they land on run its RegisterService. Every operation is funnelled
 * through runOnHandler onto the thread of the Handler created in the constructor. Operations that
 * change the tree's structure replace the iterator, because the old snapshot would throw
 * ConcurrentModificationException. Pages are closed through WbxContext by activity class.
 */
package com.fenretix.sdk.wepay.kernel.biz;

import android.os.Handler;
import android.os.Looper;

import com.fenretix.sdk.wepay.kernel.biz.bo.EvokeData;
import com.fenretix.sdk.wepay.kernel.installer.WbxContext;
import com.fenretix.sdk.wepay.utlis.DebugLogUtils;
import com.fenretix.utils.extentions.ListX;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

/**
 * 业务执行者
 * <pre>
 *   1、管理业务流程，按顺序执行业务
 *   2、维护业务数据的传递
 * </pre>
 */
final class BusinessControllerImpl implements BusinessController {
    /**
     * Created with new Handler(), so it is bound to the Looper of the constructing thread, which
     * Android requires to exist.
     */
    public final Handler handler;

    /** 业务树 */
    public final BusinessBinaryTree<BusinessNode> tree;

    /**
     * Snapshot iterator over tree; dispose sets it to null, after which hasNextBusiness and
     * hasPrevBusiness return false.
     */
    public BusinessBinaryTree.NextPrevIterator<BusinessNode> iterator;

    public BusinessControllerImpl() {
        throw new UnsupportedOperationException("BusinessControllerImpl can not be instantiated");
    }

    /**
     * 业务流程管理类
     *
     * @param tree 业务树
     */
    public BusinessControllerImpl(BusinessBinaryTree<BusinessNode> tree) {
        super();
        handler = new Handler();
        this.tree = tree;
        this.iterator = tree.iterator();
        // Starts the first business not marked as skipped right away; on the handler's own thread
        // this runs before the constructor returns.
        nextBusiness(null);
    }

    /**
     * 业务流程管理类
     *
     * @param businessChain 业务流程链
     */
    public BusinessControllerImpl(Collection<BusinessNode> businessChain) {
        super();
        handler = new Handler();
        tree = new BusinessBinaryTree<>(businessChain);
        this.iterator = tree.iterator();
        nextBusiness(null);
    }

    /**
     * 在handler所在线程中执行方法
     * <pre>
     *   确保所有操作为同步操作；当前已在该线程时直接执行，否则投递执行
     * </pre>
     *
     * @param runnable 需要执行的操作
     */
    public final void runOnHandler(Runnable runnable) {
        if (handler == null || runnable == null) {
            return;
        }

        // On the handler's own thread the action runs inline, so nested calls such as the
        // recursive nextBusiness finish before returning; from any other thread it is queued and
        // runs later in posting order.
        if (handler.getLooper() == Looper.myLooper()) {
            runnable.run();
        } else {
            handler.post(runnable);
        }
    }

    @Override
    public void dispose() {
        runOnHandler(() -> {
            if (tree == null) {
                return;
            }
            // 关闭所有业务页面
            final Iterator<BusinessNode> iterator = tree.iterator();
            final ArrayList<Class<?>> tmpList = new ArrayList<>();
            while (iterator.hasNext()) {
                final BusinessNode next = iterator.next();
                EvokeCode tmpCode = next.getEvokeCode();
                tmpList.addAll(Arrays.asList(tmpCode.getClasses()));
            }
            WbxContext.getInstance().finishActivity(tmpList.toArray(new Class[0]));
            tree.removeAll();
            // Later navigation calls find no iterator and do nothing.
            this.iterator = null;
        });
    }

    @Override
    public BusinessBinaryTree.NextPrevIterator<BusinessNode> getBusinessIterator() {
        if (tree == null) {
            return null;
        }
        return tree.iterator();
    }

    @Override
    public Handler getHandler() {
        return handler;
    }

    @Override
    public EvokeData getOriginEvoke() {
        if (tree == null) {
            return null;
        }
        return tree.getWithRoot().getEvoke();
    }

    @Override
    public EvokeCode getOriginEvokeCode() {
        if(tree == null) {
            return null;
        }
        return tree.getWithRoot().getEvokeCode();
    }

    @Override
    public boolean hasNextBusiness() {
        if (iterator == null) {
            return false;
        }
        // Skipped businesses are passed over: true only when a business that is not skipped follows.
        BusinessBinaryTree<BusinessNode>.NextPrevItr itr = (BusinessBinaryTree<BusinessNode>.NextPrevItr) iterator;
        // Scans the snapshot past the cursor, which relies on tree.iterator returning a
        // NextPrevItr. Example: elements [A skipped, B] with cursor -1 gives true because of B; if
        // only skipped nodes remain it gives false.
        for (int i = itr.cursor + 1; i < itr.size; i++) {
            if (!((BusinessNode) itr.elements[i]).isSkipNode()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean hasPrevBusiness() {
        if (iterator == null) {
            return false;
        }
        return iterator.hasPrev();
    }

    @Override
    public void nextBusiness() {
        nextBusiness(null);
    }

    @Override
    public void nextBusiness(EvokeCode firstBranchCode) {
        runOnHandler(() -> {
            if (hasNextBusiness()) {
                final BusinessNode next = iterator.next();
                // 跳过标记为跳过的业务，以及与指定业务码不符的业务
                if (next.isSkipNode() || (firstBranchCode != null && firstBranchCode != next.getEvokeCode())) {
                    // Already on the handler thread, so the recursive call runs inline and
                    // advances once more. With firstBranchCode set, non-matching nodes are
                    // consumed until a match; if none follows, the cursor ends past them and
                    // nothing starts.
                    nextBusiness(firstBranchCode);
                } else {
                    if (this.tree == null) {
                        return;
                    }
                    final BusinessNode root = this.tree.getWithRoot();
                    DebugLogUtils.e("EHK-BIZ-CONTROLLER", String.format(Locale.CHINA, "root: %s, next: %s",
                            root.getEvokeCode(), next.getEvokeCode()), null);
                    final RegisterService bizService = next.getBizService();
                    // register binds this controller and the node to the service before
                    // handleBusiness runs; after its first creation getBizService returns the
                    // cached instance.
                    bizService.register(this, next).handleBusiness();
                }
            }
        });
    }

    @Override
    public void prevBusiness(boolean isShowLast, EvokeCode beginShowCode) {
        runOnHandler(() -> {
            if (hasPrevBusiness()) {
                // hasPrevBusiness needs cursor at least 1, so from cursor 0 no step back happens.
                final BusinessNode prev = iterator.prev();
                // 跳过标记为跳过的业务，以及与指定业务码不符的业务
                if (prev.isSkipNode() || (beginShowCode != null && beginShowCode != prev.getEvokeCode())) {
                    // The recursion passes true, so once a node has been passed over, the node it
                    // lands on is shown even when the caller passed false.
                    prevBusiness(true, beginShowCode);
                } else {
                    // With isShowLast false and no node passed over, the cursor moves back without
                    // running the business.
                    if (isShowLast) {
                        prev.getBizService().register(this, prev).handleBusiness();
                    }
                }
            }
        });
    }

    @Override
    public void push(Collection<EvokeCode> subCodes, EvokeData ed, EvokeCode findParentEvokeCode, boolean isShowLast) {
        runOnHandler(() -> {
            if (tree == null) {
                return;
            }

            // Every new node shares the same EvokeData object ed.
            List<BusinessNode> nodeList = ListX.map(subCodes, c -> new BusinessNode(c, ed));

            if (findParentEvokeCode != null) {
                tree.push(nodeList, isShowLast, businessNode -> businessNode.getEvokeCode() == findParentEvokeCode);
            } else {
                // A null finder makes the tree fall back to its last in-order node.
                tree.push(nodeList, isShowLast, null);
            }
            // The new iterator begins before the first node, so the next nextBusiness walks the
            // sequence from its start again.
            this.iterator = tree.iterator();
        });
    }

    @Override
    public void removeBusiness(EvokeCode beingNode) {
        runOnHandler(() -> {
            if (tree == null) {
                return;
            }
            // Codes are compared by identity; the first match in preorder is removed together with
            // its subtree.
            tree.remove(node -> node.getEvokeCode() == beingNode);
            this.iterator = tree.iterator();
        });
    }

    @Override
    public void removeLeftBranchBusiness(EvokeCode findParent, List<EvokeCode> notDisposeParentCode) {
        runOnHandler(() -> {
            if (tree == null) {
                return;
            }
            // 获取左分支上的所有结点
            final LinkedList<BusinessNode> leftBranchList = tree.getLeftBranchList(node -> node.getEvokeCode() == findParent);
            if (leftBranchList == null) {
                return;
            }

            // 删除分支上的所有结点
            tree.removeLeftBranch(node -> node.getEvokeCode() == findParent);
            this.iterator = tree.iterator();

            // 收集分支上的页面
            final ArrayList<Class<?>> tmpList = new ArrayList<>();
            for (BusinessNode branchNode : leftBranchList) {
                tmpList.addAll(Arrays.asList(branchNode.getEvokeCode().getClasses()));
            }

            // 创建一个页面过滤列表
            final ArrayList<Class<?>> exclude = new ArrayList<>();
            if (notDisposeParentCode != null) {
                for (EvokeCode parent : notDisposeParentCode) {
                    exclude.addAll(Arrays.asList(parent.getClasses()));
                }
            }

            // 页面排除某些页面
            tmpList.removeAll(exclude);
            WbxContext.getInstance().finishActivity(tmpList.toArray(new Class[0]));
        });
    }

    @Override
    public void setSkipNode(EvokeCode disableNode) {
        runOnHandler(() -> {
            if (tree == null) {
                return;
            }
            // 固定查找证件照业务
            BusinessNode next = tree.get(node ->
                    node.getEvokeCode() == EvokeCode.AUTH_IDCARD_PIC);
            if (next == null) {
                return;
            }

            next.setSkipNode(true);
        });
    }

    @Override
    public void updateAllEvokeData(EvokeData data) {
        runOnHandler(() -> {
            if (tree == null) {
                return;
            }
            BusinessNode withRoot = this.tree.getWithRoot();
            if (withRoot != null) {
                // setEvoke leaves the data unchanged when the root was built as not updatable.
                withRoot.setEvoke(data);
            }
        });
    }

    @Override
    public void updateBranchEvokeData(EvokeCode findCode, EvokeData newData) {
        runOnHandler(() -> {
            if (tree == null) {
                return;
            }
            // The branch is its head plus the head's right chain; nodes built as not updatable
            // keep their old data.
            final LinkedList<BusinessNode> leftBranchList = tree.getBranchList(node -> node.getEvokeCode() == findCode);
            if (leftBranchList == null) {
                return;
            }

            for (BusinessNode next : leftBranchList) {
                next.setEvoke(newData);
            }
        });
    }

    @Override
    public void updateEvokeDataOnEvokeCode(EvokeCode updateEvokeCode, EvokeData newEvokeData) {
        runOnHandler(() -> {
            if (tree == null) {
                return;
            }

            // Walks a full snapshot, so every node with the code is updated, not just the first.
            final Iterator<BusinessNode> iterator = this.tree.iterator();
            while (iterator.hasNext()) {
                BusinessNode next = iterator.next();
                if (updateEvokeCode == next.getEvokeCode()) {
                    next.setEvoke(newEvokeData);
                }
            }
        });
    }

    @Override
    public void updateEvokeDataWithEvokeCode(EvokeCode findCode, EvokeData data) {
        runOnHandler(() -> {
            if (tree == null) {
                return;
            }

            final Iterator<BusinessNode> iterator = this.tree.iterator();
            boolean findCodeUpdate = false;
            while (iterator.hasNext()) {
                BusinessNode next = iterator.next();
                // 检查到findCode时开始执行数据替换
                if (!findCodeUpdate) {
                    // Once set, the flag stays true: for in-order A, B, C with findCode B, B and C
                    // are updated while A is not.
                    findCodeUpdate = findCode == next.getEvokeCode();
                }

                if (findCodeUpdate) {
                    next.setEvoke(data);
                }
            }
        });
    }
}
