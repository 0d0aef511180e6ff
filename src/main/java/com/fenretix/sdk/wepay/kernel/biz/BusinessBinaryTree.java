/*
 * Keeps business nodes in a linked binary tree whose in-order sequence is the execution order.
 * Nodes carry their own parent, left and right links, and the tree only rewires those links.
 * Lookups use a preorder search with a caller-supplied predicate, while the "last node" operations
 * peek, poll and push work on the reverse in-order list built by queue. link, insert, poll,
 * remove, removeAll, removeLeftBranch and replace bump modCount, so queue and the snapshot
 * iterator can throw ConcurrentModificationException when the tree changes under them. Mutators
 * are synchronized on the tree; readers are not.
 */
package com.fenretix.sdk.wepay.kernel.biz;

import com.fenretix.utils.function.Function;

import java.util.Collection;
import java.util.Collections;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Spliterator;
import java.util.function.Consumer;

/**
 * {@link BusinessNode} 的简易二叉树
 * <pre>
 *   按照固定顺序执行一连串的数据，可以在任意节点插入左右子树
 *   另：查询操作时不做并发控制，需要自行做并发控制
 * </pre>
 *
 * @param <E> 结点类型
 */
public class BusinessBinaryTree<E extends BusinessBinaryTree.Node> implements Iterable<E> {
    /** 修改次数（用以并发控制） */
    public transient int modCount = 0;

    /** 根结点 */
    public transient volatile Node root;

    /**
     * Uses the given node as root as it is, keeping any children it already links to; modCount
     * stays 0.
     */
    public BusinessBinaryTree(E businessRoot) {
        root = businessRoot;
    }

    /**
     * Copies the collection first, because the LinkedList constructor drains the list it is given.
     */
    public BusinessBinaryTree(Collection<E> nodes) {
        this(new LinkedList<E>(nodes));
    }

    /**
     * 传入节点数据初始化树
     *
     * @param nodes {@link LinkedList}，首个结点为根结点，其余结点依次作为前一结点的右子结点
     */
    public BusinessBinaryTree(LinkedList<E> nodes) {
        // tmpNodes tracks the previously placed node, so each node becomes the right child of the
        // one before it: [A, B, C] gives A.right = B and B.right = C, so in-order A, B, C. The
        // loop stops at the first null element, and pollFirst removes each consumed node from the
        // passed list.
        Node tmpNodes = null;
        while (nodes.peekFirst() != null) {
            Node node = nodes.pollFirst();

            if (root == null) {
                root = node;
                modCount++;
            } else {
                // tmpNodes is always set once the root is placed, so link succeeds here and bumps
                // modCount once per node.
                link(tmpNodes, node, true);
            }
            tmpNodes = node;
        }
    }

    /**
     * 获取结点所在分支的结点集合
     *
     * @param consultNode 需要查询的结点
     * @return {@link LinkedList}，未查询到结点时返回{@code null}
     */
    public LinkedList<E> getBranchList(Function<E, Boolean> consultNode) {
        // get returns null when the predicate is null or matches nothing.
        Node t = get(consultNode);
        if (t == null) {
            return null;
        }

        // 找到所在分支的根结点，再沿右子结点收集分支上的所有结点
        Node tmpParent;
        // Climbs while the current node is a right child and stops at the root or at a node that
        // is a left child, which is the head of the branch. Example: with R.left = L and L.right =
        // X, starting at X stops at L.
        while ((tmpParent = t.parent) != null && tmpParent.left != t) {
            t = tmpParent;
        }
        LinkedList<Node> startNodes = new LinkedList<>(Collections.singletonList(t));
        while ((t = t.right) != null) {
            // push adds at the head, so the list starts with the deepest right node and ends with
            // the branch head: for head L with L.right = X and X.right = Y the list is Y, X, L.
            startNodes.push(t);
        }
        //noinspection unchecked
        return (LinkedList<E>) startNodes;
    }

    /**
     * 获取结点所在左分支的结点集合
     *
     * @param consultNode 需要查询的结点
     * @return {@link LinkedList}，未查询到结点时返回{@code null}；结点不在左分支上时返回空集合
     */
    public LinkedList<E> getLeftBranchList(Function<E, Boolean> consultNode) {
        Node t = get(consultNode);
        if (t == null) {
            return null;
        }

        // 找到所在分支的根结点，再沿右子结点收集分支上的所有结点
        Node tmpParent;
        while ((tmpParent = t.parent) != null && tmpParent.left != t) {
            t = tmpParent;
        }
        // tmpParent is null only when the climb reached the root, meaning the node lies on the
        // root's right chain, so an empty list rather than null comes back.
        if (tmpParent == null)    // 所在分支为根分支
        {
            return new LinkedList<>();
        }

        // Collected tail-first, in the same order as getBranchList.
        LinkedList<Node> startNodes = new LinkedList<>(Collections.singletonList(t));
        while ((t = t.right) != null) {
            startNodes.push(t);
        }
        //noinspection unchecked
        return (LinkedList<E>) startNodes;
    }

    /**
     * 在找到的结点的左/右子树中插入一个新的结点
     * <pre>
     *   若该位置已存在子结点，原子结点将成为新结点同侧的子结点
     * </pre>
     *
     * @param isRightChild true：为右子树；false：为左子树
     * @param insert       待插入结点
     * @param findParent   找寻父结点的对比函数；注意若为{@code null}，则直接返回{@code false}
     * @return 是否插入成功
     */
    public synchronized boolean insert(boolean isRightChild, Node insert, Function<E, Boolean> findParent) {
        // A null findParent makes get return null, so insert returns false without any change.
        E findP = get(findParent);
        if (findP == null) {
            return false;
        }

        if (isRightChild) {
            // 1、在右侧插入结点
            Node childNode = findP.getRightChild();
            // 1.1、右侧不存在结点，直接插入，return
            if (childNode == null) {
                findP.right = insert;
                insert.parent = findP;
                modCount++;
                return true;
            }

            // 1.2、右侧存在结点
            childNode.parent = insert;
            insert.right = childNode;
            findP.right = insert;
            insert.parent = findP;
        } else {
            // 2、与插入右侧结点类似
            Node childNode = findP.getLeftChild();
            if (childNode == null) {
                findP.left = insert;
                insert.parent = findP;
                modCount++;
                return true;
            }

            childNode.parent = insert;
            insert.left = childNode;
            findP.left = insert;
            insert.parent = findP;
        }
        // Both the empty-slot path and this one bump modCount exactly once.
        modCount++;
        return true;
    }

    /**
     * 插入到根结点
     * <pre>
     *   将入参node设为根结点，并接管原根结点的左右子树
     * </pre>
     *
     * @param node 需要插入的结点
     * @return 是否插入成功
     */
    public synchronized boolean insertToRoot(Node node) {
        if (root == null) {
            root = node;
            return true;
        }

        // The new node takes over the old root's children. The old root is given the new node as
        // parent but is not attached as its child, so it no longer appears in traversals.
        node.left = root.left;
        node.right = root.right;
        if (node.left != null) {
            node.left.parent = node;
        }
        if (node.right != null) {
            node.right.parent = node;
        }
        root.parent = node;
        root = node;
        return true;
    }

    /**
     * 判断结点是否为左分支上的结点
     *
     * @param findNode 查询结点
     * @return true：为左分支的一部分
     */
    public boolean isLeftBranch(Node findNode) {
        if (findNode == null) {
            return false;
        }
        Node t = findNode;
        Node tmpParent;
        // Climbs through right-child links; the result is true once a step up crosses a left link
        // and false when the climb reaches the root. Example: R.left = L with L.right = X gives
        // true for X, while R.right = Y gives false for Y.
        while ((tmpParent = t.parent) != null && tmpParent.left != t) {
            t = tmpParent;
        }
        return tmpParent != null;
    }

    /**
     * 判断结点是否为左分支的根结点（即为其父结点的左子结点）
     *
     * @param findNode 查询结点
     * @return true：为左分支的根结点
     */
    public boolean isLeftBranchRoot(Node findNode) {
        if (findNode == null) {
            return false;
        }
        // Only the direct parent is checked: with R.left = L and L.right = X, L is a branch root
        // and X is not.
        Node pr = findNode.parent;
        return pr != null && pr.left == findNode;
    }

    @Override
    public NextPrevIterator<E> iterator() {
        // Each call builds a fresh snapshot iterator positioned before the first in-order node.
        return new NextPrevItr();
    }

    /**
     * 获取并移除按照中序顺序的最后一个结点
     *
     * @return 查找结果；{@code null} 表示未找到
     */
    public synchronized E poll() {
        // peek gives the last in-order node, which is the root or lies on the root's right chain
        // and so has no right child. Any left subtree it has is detached along with it.
        E p = peek();
        if (p != null) {
            Node parent = p.getParent();
            if (parent == null) {
                root = null;
            } else if (parent.left == p) {
                parent.left = null;
            } else {
                parent.right = null;
            }
            modCount++;
        }
        return p;
    }

    /**
     * 查询并删除某一结点（附带删除该点的左右子树）
     *
     * @param findFunction 结点选择器
     * @return 删除结果；{@code null} 表示未查询到
     */
    public synchronized E remove(Function<E, Boolean> findFunction) {
        E node = get(findFunction);
        if (node == null) {
            return null;
        }

        // 释放子树
        Node parent = node.getParent();
        // The node is cut from its parent only; its own left and right links stay set, so the
        // returned node still carries its whole subtree.
        if (parent == null) {
            root = null;
        } else if (parent.left == node) {
            parent.left = null;
        } else {
            parent.right = null;
        }
        modCount++;
        return node;
    }

    /**
     * 删除所有结点
     * <pre>
     *   重置根结点的引用为空
     * </pre>
     */
    public synchronized void removeAll() {
        // The root's own links are cleared as well; deeper nodes keep their links to each other
        // but are no longer reachable from the tree. modCount rises even when the tree was already
        // empty.
        if (root != null) {
            root.parent = null;
            root.left = null;
            root.right = null;
            root = null;
        }
        modCount++;
    }

    /**
     * 删除某一个结点所在的左分支
     *
     * @param findFunction 需要查询的结点
     * @return 返回左分支的根结点；{@code null} 表示未查询到入口结点或结点不在左分支上
     */
    public synchronized E removeLeftBranch(Function<E, Boolean> findFunction) {
        Node findNode = get(findFunction);
        if (findNode == null) {
            return null;
        }

        // 找到所在左分支的根结点
        Node f = findNode, tmpParent;
        // Same climb as getBranchList: f ends at the head of the branch and tmpParent at that
        // head's parent.
        while ((tmpParent = f.parent) != null && tmpParent.left != f) {
            f = tmpParent;
        }

        // 删除分支上的所有结点
        if (tmpParent != null) {
            // tmpParent.left is f itself, so the detached subtree holds the branch and everything
            // hanging below it. A node on the root's right chain leaves tmpParent null and yields
            // null.
            Node leftBranch = tmpParent.left;
            tmpParent.left = null;
            modCount++;
            return (E) leftBranch;
        }

        return null;
    }

    /**
     * 替换结点
     * <pre>
     *   新结点接管被替换结点的父结点及左右子树
     * </pre>
     *
     * @param pushNode     待替换结点
     * @param findFunction 需要替换的结点选择器
     * @return 被替换的结点；{@code null} 表示未查询到匹配结点
     */
    public synchronized E replace(Node pushNode, Function<E, Boolean> findFunction) {
        E findNode = get(findFunction);
        if (findNode == null) {
            return null;
        }

        // pushNode takes over the found node's parent slot and both children, and the children's
        // parent links are redirected to it; the returned node still points at those children.
        Node tmpParent = findNode.parent;
        if (tmpParent == null) {
            root = pushNode;
        } else if (tmpParent.left == findNode) {
            tmpParent.left = pushNode;
        } else {
            tmpParent.right = pushNode;
        }
        pushNode.parent = tmpParent;
        pushNode.left = findNode.left;
        pushNode.right = findNode.right;
        if (pushNode.left != null) {
            pushNode.left.parent = pushNode;
        }
        if (pushNode.right != null) {
            pushNode.right.parent = pushNode;
        }
        modCount++;

        return findNode;
    }

    /**
     * 树节点
     */
    public static class Node {
        /** 父结点 */
        public transient Node parent;

        /** 左子树 */
        public transient Node left;

        /** 右子树 */
        public transient Node right;

        /**
         * 获取左子节点
         *
         * @return 左子节点
         */
        public Node getLeftChild() {
            return left;
        }

        /**
         * 获取父节点
         *
         * @return 父节点
         */
        public Node getParent() {
            return parent;
        }

        /**
         * 获取右子节点
         *
         * @return 右子节点
         */
        public Node getRightChild() {
            return right;
        }
    }

    /**
     * 可前后移动的迭代器
     * <pre>
     *   按照中序遍历
     * </pre>
     *
     * @param <E> 迭代元素类型
     */
    public interface NextPrevIterator<E> extends Iterator<E> {
        boolean hasPrev();

        E peek();

        E peekNext();

        E peekPrev();

        E prev();
    }

    /** 迭代器实现类 */
    public class NextPrevItr implements NextPrevIterator<E> {
        /**
         * In-order snapshot taken at construction. Later tree changes are not reflected in it,
         * only detected through expectedModCount.
         */
        public final Object[] elements;

        /**
         * size counts the nodes by its own traversal rather than using elements.length; cursor -1
         * means the iterator stands before the first element.
         */
        public int size = size();
        public int cursor = -1;
        public int expectedModCount = modCount;

        {
            // queue yields reverse in-order, so reversing restores in-order: a tree with A.right =
            // B gives queue [B, A] and elements [A, B].
            final LinkedList<E> list = queue(getRoot(BusinessBinaryTree.this));
            Collections.reverse(list);
            elements = list.toArray();
        }

        @Override
        public boolean hasNext() {
            // cursor is the index of the element last returned; with three elements this is true
            // for cursor -1, 0 and 1.
            return cursor + 1 < size;
        }

        @Override
        public boolean hasPrev() {
            // True only when cursor is at least 1, because prev returns elements[cursor - 1]:
            // after next has returned A and then B (cursor 1), prev returns A and leaves cursor at
            // 0.
            return cursor - 1 > -1;
        }

        @SuppressWarnings("unchecked")
        @Override
        public E next() {
            // next does no bounds check of its own; callers check hasNext first, since past the
            // end the array index goes out of bounds.
            if (modCount != expectedModCount) {
                throw new ConcurrentModificationException();
            }
            return (E) elements[++cursor];
        }

        @SuppressWarnings("unchecked")
        @Override
        public E peek() {
            if (modCount != expectedModCount) {
                throw new ConcurrentModificationException();
            }
            // Returns the element at the cursor, that is the one last returned by next or prev, or
            // null before the first next.
            return cursor > -1 && cursor < size ? (E) elements[cursor] : null;
        }

        @SuppressWarnings("unchecked")
        @Override
        public E peekNext() {
            if (modCount != expectedModCount) {
                throw new ConcurrentModificationException();
            }
            return hasNext() ? (E) elements[cursor + 1] : null;
        }

        @SuppressWarnings("unchecked")
        @Override
        public E peekPrev() {
            if (modCount != expectedModCount) {
                throw new ConcurrentModificationException();
            }
            return hasPrev() ? (E) elements[cursor - 1] : null;
        }

        @SuppressWarnings("unchecked")
        @Override
        public E prev() {
            if (modCount != expectedModCount) {
                throw new ConcurrentModificationException();
            }
            // Moves the cursor back one and returns that element; callers check hasPrev first.
            return (E) elements[--cursor];
        }
    }

    /**
     * Static accessor that the iterator's initializer uses to read the enclosing tree's root.
     */
    public static Node getRoot(BusinessBinaryTree<?> tree) {
        return tree.root;
    }

    /**
     * 同步连接两个结点
     *
     * @param parent       入参结点会被作为父结点
     * @param child        子结点
     * @param isRightChild true：子结点需要插入的位置为右子结点
     * @return 是否连接成功；{@code true} 表示连接成功
     */
    public final synchronized boolean link(Node parent, Node child, boolean isRightChild) {
        // A null parent leaves the tree unchanged and returns false. child must be non-null
        // because its parent link is written, and any child already on that side is replaced.
        if (parent == null) {
            return false;
        }

        if (isRightChild) {
            parent.right = child;
        } else {
            parent.left = child;
        }
        child.parent = parent;

        modCount++;
        return true;
    }

    /**
     * 查询以入参结点为起始的树高度
     *
     * @param current 查询起始点
     * @return 树高度
     */
    public final int heightOf(Node current) {
        // An empty subtree has height 0 and a single node 1; a chain of n nodes built by the list
        // constructor has height n, and the recursion depth grows with it.
        return current != null ? Math.max(heightOf(current.getLeftChild()), heightOf(current.getRightChild())) + 1 : 0;
    }

    /**
     * 查询树包含结点的个数
     *
     * @param current 树的根结点
     * @return 结点个数
     */
    public final int countNodes(Node current) {
        // Visits every node recursively, so the cost is linear in the number of nodes.
        int count = 0;
        if (current != null) {
            count += countNodes(current.left) + 1;
            count += countNodes(current.right);
        }

        return count;
    }

    /**
     * 查询结点
     * <pre>
     *   按照前序遍历（当前结点、左子树、右子树），返回首个命中{@code findChooser}的结点
     * </pre>
     *
     * @param current     起始查询点（一般是根）
     * @param findChooser 对比函数
     * @return 查找结果；{@code null}表示未命中
     */
    public final Node find(Node current, Function<E, Boolean> findChooser) {
        // The node is tested before its subtrees (preorder), so the first match in preorder wins
        // and a node beats any match inside its own subtrees. A null chooser yields null even on a
        // non-empty tree.
        if (current == null) {
            return null;
        }
        if (findChooser == null) {
            return null;
        }
        // The unchecked cast hands every node to the chooser as E, which relies on all nodes being
        // of the tree's element type.
        if (findChooser.apply((E) current)) {
            return current;
        }

        Node r = find(current.getLeftChild(), findChooser);
        if (r != null) {
            return r;
        }
        r = find(current.getRightChild(), findChooser);
        if (r != null) {
            return r;
        }
        return null;
    }

    /**
     * 按照中序收集树结点
     * <pre>
     *   按照左子结点、当前结点、右子结点的顺序遍历，每个结点插入到容器头部，
     *   故容器中为中序的逆序
     * </pre>
     *
     * @param current 树的根结点
     * @param toList  收集容器
     */
    public final void collectInOrder(Node current, LinkedList<E> toList) {
        if (current == null) {
            return;
        }

        collectInOrder(current.getLeftChild(), toList);
        // push puts each visited node at the head, so the last in-order node ends up first; queue
        // and peek rely on this order.
        toList.push((E) current);
        collectInOrder(current.getRightChild(), toList);
    }

    /**
     * 返回当前实现支持的迭代器
     *
     * @throws RuntimeException 暂不支持，请使用{@link #iterator()}
     */
    @Override
    public Spliterator<E> spliterator() {
        throw new RuntimeException("This feature is not yet available.");
    }

    @Override
    public void forEach(Consumer<? super E> action) {
        // Visits nodes in in-order order, the same as iterator().
        queue(root).descendingIterator().forEachRemaining(action);
    }

    /**
     * 从根结点开始按照前序查找首个匹配的结点
     *
     * @param consultNode 查询选择器
     * @return 查询结果
     */
    public E get(Function<E, Boolean> consultNode) {
        // Preorder search from the root; a null predicate returns null.
        return (E) find(root, consultNode);
    }

    public E getWithRoot() {
        // Returns null for an empty tree.
        return root != null ? (E) root : null;
    }

    /**
     * 查询树高度
     *
     * @return 树高度；根结点为null时，返回0
     */
    public int height() {
        return heightOf(root);
    }

    /**
     * 获取按中序排序的最后一个结点
     *
     * @return 若结果不存在，返回{@code null}
     */
    public E peek() {
        // Builds the full reversed in-order list and takes its head, so each call traverses the
        // whole tree; null for an empty tree.
        return queue(root).peek();
    }

    /**
     * 将结点连接到按中序排序的最后一个结点下
     *
     * @param node         待连接结点
     * @param isRightChild true：作为右子结点；false：作为左子结点
     * @return 是否连接成功
     */
    public synchronized boolean push(Node node, boolean isRightChild) {
        // On an empty tree peek is null and link returns false. The new node replaces any child
        // already on that side of the last node.
        return link(peek(), node, isRightChild);
    }

    /**
     * 将入参结点依次插入到找到的结点之下
     *
     * @param isRightChild 首个结点是否作为右子结点插入
     * @param pushNodes    插入结点
     * @param findFunction 寻找结点选择器；未找到时使用按中序排序的最后一个结点
     * @return 是否插入成功
     */
    public synchronized boolean push(Collection<E> pushNodes, boolean isRightChild, Function<E, Boolean> findFunction) {
        // Copies first because the LinkedList overload drains the list it receives.
        return push(new LinkedList<E>(pushNodes), isRightChild, findFunction);
    }

    /**
     * 将入参结点依次插入到找到的结点之下
     * <pre>
     *   首个结点按照isRightChild插入到找到的结点之下，其余结点依次作为前一结点的右子结点
     * </pre>
     *
     * @param isRightChild 首个结点是否作为右子结点插入
     * @param pushNodes    插入结点
     * @param findFunction 寻找结点选择器；未找到时使用按中序排序的最后一个结点
     * @return 是否插入成功
     */
    public synchronized boolean push(LinkedList<E> pushNodes, boolean isRightChild, Function<E, Boolean> findFunction) {
        // A null or non-matching findFunction falls back to the last in-order node; only an empty
        // tree makes this return false.
        Node tmpNodes = get(findFunction);
        if (tmpNodes == null) {
            tmpNodes = peek();
        }
        if (tmpNodes == null) {
            return false;
        }

        // Only the first node uses isRightChild, and later ones chain to the right: pushing [X, Y]
        // on the left of P gives P.left = X and X.right = Y, so in-order X, Y, P. The loop stops
        // at the first null element.
        while (pushNodes.peekFirst() != null) {
            Node node = pushNodes.pollFirst();

            link(tmpNodes, node, isRightChild);
            tmpNodes = node;
            isRightChild = true;
        }
        return true;
    }

    /**
     * 按照中序收集以入参结点为根的树的结点（逆序存放）
     *
     * @param root 起始树根
     */
    public LinkedList<E> queue(Node root) {
        // modCount is recorded before the traversal and compared after it, so a mutation during
        // collection throws ConcurrentModificationException rather than returning a mixed list.
        final int expectedModCount = modCount;
        final LinkedList<E> toList = new LinkedList<>();
        collectInOrder(root, toList);
        if (modCount != expectedModCount) {
            throw new ConcurrentModificationException();
        }
        return toList;
    }

    /**
     * 用入参集合的首个结点替换找到的结点，再将其余结点插入到找到的结点之下
     *
     * @param replaceNodes 插入任务列表
     * @param isRightChild true：右子结点开始插入；false：左子结点始插入
     * @param findFunction 需要替换的结点选择器
     * @return 是否插入成功
     */
    public synchronized boolean replace(Collection<E> replaceNodes, boolean isRightChild, Function<E, Boolean> findFunction) {
        // Copied so that polling and the draining push overload leave the caller's collection
        // untouched.
        LinkedList<E> replaceList = new LinkedList<>(replaceNodes);
        // The remaining nodes go under the replacement. If nothing matched, the replacement is not
        // in the tree and push puts them under the last in-order node.
        final E replaceNode = replaceList.poll();
        // The return value is ignored; push then finds replaceNode by identity.
        replace(replaceNode, findFunction);
        return push(replaceList, isRightChild, node -> node == replaceNode);
    }

    public int size() {
        // Counts by a full traversal on each call.
        return countNodes(root);
    }
}
