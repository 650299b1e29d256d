/*
 * Tracks recently used processes by package name in a doubly linked LRU list, with the most recent
 * at head and the oldest at tail, capped at MAX_SIZE, and kills processes through ProcessManager
 * when they drop out. put with TYPE_ACTIVE adds or moves a node to the head, evicting the oldest
 * unprotected node when full. put with TYPE_PENDING only records the package in a side map. trim
 * kills pending packages of the current user that never became active nodes, then kills aged nodes
 * from the tail. put, remove and trim hold the nodes map's monitor.
 */
package torvetra;

import android.util.ArrayMap;

import com.torvetra.virtual.server.ProtectedPackageManager;

import java.util.Date;

public class ProcessManager2 {
    private static final String TAG = "ProcessManager";
    final private static int MAX_SIZE = 30;
    private static ProcessManager2 instance;
    private final ArrayMap<String, LruNode> nodes = new ArrayMap<>(MAX_SIZE);
    private final ArrayMap<String, PendingRecord> pending = new ArrayMap<>(MAX_SIZE);
    private LruNode head;
    private LruNode tail;

    private int size = 0;
    private long lifetimeMinutes = 0;
    public final int TYPE_ACTIVE = 0;
    public final int TYPE_PENDING = 1;

    private ProcessManager2() {
        this.size = 0;
    }

    public static ProcessManager2 getInstance() {
        if (instance == null) {
            instance = new ProcessManager2();
        }
        return instance;
    }

    /**
     * Keeps the first record for a package. A later pending put for the same package with another
     * user id is ignored.
     */
    private void putPending(String packageName, PendingRecord record) {
        if (!pending.containsKey(packageName)) {
            pending.put(packageName, record);
        }
    }

    private void removePending(String packageName) {
        if (pending.containsKey(packageName)) {
            pending.remove(packageName);
        }
    }

    /**
     * Pending records are scanned and the list below is walked under the nodes lock.
     */
    public void trim() {
        synchronized (nodes) {
            for (PendingRecord r : pending.values()) {
                if (r.userId == UserIdHelper.getCurrentUserId()) {
                    if (!nodes.containsKey(r.packageName) && !ProtectedPackageManager.getInstance().isProtected(r.packageName)) {
                        ProcessManager.getInstance().killProcess(r.packageName, r.userId);
                    }
                }
            }
        LruNode oldest = this.tail;
        // This return comes after the pending scan, so pending kills still happen when the list
        // holds zero or one node.
        if (nodes.size() <= 1) return;
        // 从尾部向头部遍历，跳过受保护的包，移除已超过存活时间的节点
        while (oldest != null) {
            if (ProtectedPackageManager.getInstance().isProtected(oldest.packageName)) {
                if (oldest.prev != null) {
                    oldest = oldest.prev;
                    continue;
                }
            } else {
                // Stops at the head, so the most recent node always survives trim. With
                // lifetimeMinutes at its initial 0, minutesSince is never below it for past
                // timestamps, so every unprotected node before the head is removed.
                if (oldest == head || minutesSince(oldest.timestamp) < this.lifetimeMinutes) {
                    onChanged();
                    return;
                }
                // unlink leaves the removed node's own prev pointer intact, which is what lets the
                // loop step to oldest.prev right after removal.
                removeNode(oldest);
                ProcessManager.getInstance().killProcess(oldest.packageName, oldest.userId);
                if (oldest.prev != null) {
                    oldest = oldest.prev;
                    continue;
                }
            }
            break;
        }
        onChanged();
        }
    }

    /**
     * An existing node keeps its original userId, and u only matters for new nodes. Re-putting the
     * same node into the map changes nothing but keeps both branches uniform.
     */
    public boolean put(String k, int u, int t) {
        synchronized (nodes) {
            if (t == TYPE_PENDING) {
                //如果是pending进程，只添加个数据
                PendingRecord record = new PendingRecord(k, u);
                putPending(k, record);
            } else {
                if (this.nodes.size() == 0) {
                    LruNode node = new LruNode(k, u);
                    node.prev = null;
                    node.next = null;
                    this.head = node;
                    this.tail = node;
                    size++;
                    node.timestamp = now();
                    nodes.put(k, node);
                } else {
                    LruNode node = nodes.get(k);
                    if (node == null) {
                        // evict runs before size++, so its size + 1 test counts the node about to
                        // be added. For example, with 30 nodes, 30 + 1 > 30 removes the oldest
                        // unprotected non-head node. If every candidate is protected, nothing is
                        // evicted and the list grows past 30.
                        evict();
                        size++;
                        node = new LruNode(k, u);
                    }
                    node.timestamp = now();
                    moveToHead(node);
                    nodes.put(k, node);
                    onChanged();
                }
            }
            return true;
        }
    }

    public void removeNode(LruNode node) {
        synchronized (nodes) {
            if (node != null) {
                unlink(node);
                this.nodes.remove(node.packageName);
                removePending(node.packageName);
            }
        }
    }

    public void remove(String k) {
        synchronized (nodes) {
            LruNode node = nodes.get(k);
            if (null != node) {
                unlink(node);
                this.nodes.remove(k);
                removePending(k);
                onChanged();
            }
        }
    }

    //unlink node.
    private void unlink(LruNode node) {
        // Relies on nodes still containing the node, so callers must unlink before nodes.remove;
        // otherwise a single node would not be seen as the last one. The unlinked node's own prev
        // and next are left unchanged.
        if (nodes != null) {
            if (nodes.size() == 1) {//只有一个节点
                this.head = null;
                this.tail = null;
                size--;
            } else {
                if (head == node) { //要unlink的是头，head右移
                    this.head = node.next;
                    this.head.prev = null;
                } else {
                    if (tail == node) { //要unlink的是尾，尾左移
                        node.prev.next = null;
                        this.tail = node.prev;
                    } else {//unlink的是中部位置
                        node.prev.next = node.next;
                        node.next.prev = node.prev;
                    }
                }
                size--;
            }
        }
    }

    public void reset() {
        head = null;
        tail = null;
    }

    private void removeOldest() {
        if (this.tail != null) {
            if (this.tail.prev != null) {
                this.tail.prev.next = null;
            } else {
                this.head = null;
            }
            this.tail = this.tail.prev;
            size--;
        }
    }

    /**
     * For a tail node, for example with A<->B<->C and head A, moving C makes B the tail, then
     * C.next=A, A.prev=C, and C becomes head. A new node has null links, so only the head linking
     * applies.
     */
    private void moveToHead(LruNode node) {
        if (node != this.head) {
            if (node.prev != null)
                node.prev.next = node.next;
            if (node.next != null)
                node.next.prev = node.prev;
            if (tail == node) {
                this.tail = this.tail.prev;
                tail.next = null;
            }
            if (this.head != null) {
                node.next = this.head;
                this.head.prev = node;
            }
            this.head = node;
            head.prev = null;
            if (this.tail == null)
                this.tail = this.head;
        }
    }

    /**
     * Removes and kills at most one node per call, walking from the tail toward the head past
     * protected packages.
     */
    private void evict() {
        LruNode node = this.tail;
        if (nodes.size() <= 1) return;
        if (size + 1 > MAX_SIZE) {
            while (node != null && node != this.head) {
                if (!ProtectedPackageManager.getInstance().isProtected(node.packageName)) {
                    if (node != head) {
                        removeNode(node);
                        ProcessManager.getInstance().killProcess(node.packageName, node.userId);
                    }
                    break;
                } else {
                    if (node.prev != null) {
                        node = node.prev;
                    } else {
                        break;
                    }
                }
            }
        }
    }

    public void onChanged() {

    }

    private Date now() {
        return new Date();
    }

    /**
     * Integer division truncates, so 119 seconds counts as 1 minute.
     */
    private long minutesSince(Date date) {
        long delta = System.currentTimeMillis() - date.getTime();
        return delta / 1000 / 60;
    }

    /**
     * 待处理的进程记录
     */
    class PendingRecord {
        String packageName;
        int userId;

        PendingRecord(String p, int u) {
            this.packageName = p;
            this.userId = u;
        }
    }

    /**
     * LRU 链表中的进程节点
     */
    class LruNode {
        String packageName;
        int userId;
        Date timestamp;
        LruNode prev, next;

        LruNode(String p, int u) {
            this.packageName = p;
            this.userId = u;
        }
    }

}
