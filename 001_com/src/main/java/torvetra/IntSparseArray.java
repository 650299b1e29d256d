package torvetra;

/**
 * Sparse map from int keys to values, kept as two parallel arrays sorted by key so lookups are
 * binary searches. Deleted slots hold the DELETED marker until gc() compacts them.
 */
public class IntSparseArray<E> implements Cloneable {
    /**
     * Sentinel for removed slots, compared by identity, so a stored null stays distinct from a
     * deleted entry.
     */
    private static final Object DELETED = new Object();
    private boolean needsGc;
    private int[] keys;
    private Object[] values;
    private int size;

    @Override
    public Object clone() throws CloneNotSupportedException {
        return copy();
    }

    public IntSparseArray(int initialCapacity) {
        needsGc = false;

        if (initialCapacity == 0) {
            keys = ContainerHelpers.EMPTY_INTS;
            values = ContainerHelpers.EMPTY_OBJECTS;
        } else {
            int arraySize = ContainerHelpers
                    .idealIntArraySize(initialCapacity);
            keys = new int[arraySize];
            values = new Object[arraySize];
        }

        size = 0;
    }

    public IntSparseArray() {
        this(10);
    }

    /**
     * Returns a shallow copy: the key and value arrays are duplicated, but the stored value
     * objects are shared with this instance.
     */
    public IntSparseArray<E> copy() {
        IntSparseArray<E> result = null;
        try {
            @SuppressWarnings("unchecked")
            IntSparseArray<E> clone = (IntSparseArray<E>) super.clone();
            clone.keys = keys.clone();
            clone.values = values.clone();
            result = clone;
        } catch (CloneNotSupportedException e) {

        }
        return result;
    }

    public E get(int key) {
        return get(key, null);
    }

    @SuppressWarnings("unchecked")
    public E get(int key, E valueIfKeyNotFound) {
        int index = ContainerHelpers.binarySearch(keys, size, key);
        // A slot holding DELETED counts as absent, so the default is returned, just as for a key
        // that was never present.
        if (index < 0 || values[index] == DELETED) {
            return valueIfKeyNotFound;
        } else {
            return (E) values[index];
        }
    }

    public void delete(int key) {
        int index = ContainerHelpers.binarySearch(keys, size, key);
        if (index >= 0) {
            if (values[index] != DELETED) {
                values[index] = DELETED;
                needsGc = true;
            }
        }
    }

    public void remove(int key) {
        delete(key);
    }


    /**
     * The index refers to the current, possibly uncompacted array; marking a slot never shifts the
     * other entries.
     */
    public void removeAt(int index) {
        if (values[index] != DELETED) {
            values[index] = DELETED;
            needsGc = true;
        }
    }


    /**
     * The end is clamped to the current size, so a range running past the last entry stops there;
     * for example, index 3 with size 10 when this.size is 5 marks slots 3 and 4.
     */
    public void removeRange(int index, int size) {
        final int end = Math.min(this.size, index + size);
        for (int i = index; i < end; i++) {
            removeAt(i);
        }
    }

    /**
     * Compacts live entries to the front, keeping their order, and nulls the vacated value slots
     * so they no longer hold references.
     */
    private void gc() {

        int n = size;
        int o = 0;
        int[] keys = this.keys;
        Object[] values = this.values;

        for (int i = 0; i < n; i++) {
            Object val = values[i];

            if (val != DELETED) {
                if (i != o) {
                    keys[o] = keys[i];
                    values[o] = val;
                    values[i] = null;
                }

                o++;
            }
        }

        needsGc = false;
        size = o;
    }

    public void put(int key, E value) {
        int i = ContainerHelpers.binarySearch(keys, size, key);

        if (i >= 0) {
            values[i] = value;
        } else {
            // binarySearch returns the complement of the insertion point for a missing key, so
            // flipping it gives the slot where the key belongs.
            i = ~i;

            // Reusing a deleted slot at the insertion point keeps the keys sorted, because its
            // neighbours are unchanged.
            if (i < size && values[i] == DELETED) {
                keys[i] = key;
                values[i] = value;
                return;
            }

            // Compacting is only worth doing when the arrays are full; afterwards the insertion
            // point must be found again.
            if (needsGc && size >= keys.length) {
                gc();

                // Indices moved during gc, search again.
                i = ~ContainerHelpers.binarySearch(keys, size, key);
            }

            if (size >= keys.length) {
                int n = ContainerHelpers.idealIntArraySize(size + 1);

                int[] nkeys = new int[n];
                Object[] nvalues = new Object[n];
                System.arraycopy(keys, 0, nkeys, 0, keys.length);
                System.arraycopy(values, 0, nvalues, 0, values.length);

                keys = nkeys;
                values = nvalues;
            }

            // Shifts the tail right by one to open slot i; arraycopy handles the overlapping
            // ranges.
            if (size - i != 0) {

                System.arraycopy(keys, i, keys, i + 1, size - i);
                System.arraycopy(values, i, values, i + 1, size - i);
            }

            keys[i] = key;
            values[i] = value;
            size++;
        }
    }


    /**
     * Index-based accessors compact first, so indices always count live entries only.
     */
    public int size() {
        if (needsGc) {
            gc();
        }

        return size;
    }


    public int keyAt(int index) {
        if (needsGc) {
            gc();
        }

        return keys[index];
    }


    @SuppressWarnings("unchecked")
    public E valueAt(int index) {
        if (needsGc) {
            gc();
        }

        return (E) values[index];
    }

    @SuppressWarnings("unchecked")
    public E removeReturningValue(int key) {
        int index = ContainerHelpers.binarySearch(keys, size, key);
        E old = null;
        if (index >= 0 && values[index] != DELETED) {
            old = (E) values[index];
            values[index] = DELETED;
            needsGc = true;
        }
        return old;
    }


    public void setValueAt(int index, E value) {
        if (needsGc) {
            gc();
        }

        values[index] = value;
    }


    public int indexOfKey(int key) {
        if (needsGc) {
            gc();
        }

        return ContainerHelpers.binarySearch(keys, size, key);
    }


    public int indexOfValue(E value) {
        if (needsGc) {
            gc();
        }

        for (int i = 0; i < size; i++) {
            if (values[i] == value) {
                return i;
            }
        }

        return -1;
    }


    /**
     * Only the values are nulled; keys beyond size are ignored, because every search is bounded by
     * size.
     */
    public void clear() {
        int n = size;
        Object[] values = this.values;

        for (int i = 0; i < n; i++) {
            values[i] = null;
        }

        size = 0;
        needsGc = false;
    }

    /**
     * Fast path for keys larger than every stored key. Otherwise it falls back to put() so the
     * keys stay sorted.
     */
    public void append(int key, E value) {
        if (size != 0 && key <= keys[size - 1]) {
            put(key, value);
            return;
        }

        if (needsGc && size >= keys.length) {
            gc();
        }

        int pos = size;

        if (pos >= keys.length) {
            int n = ContainerHelpers.idealIntArraySize(pos + 1);

            int[] nkeys = new int[n];
            Object[] nvalues = new Object[n];

            System.arraycopy(keys, 0, nkeys, 0, keys.length);
            System.arraycopy(values, 0, nvalues, 0, values.length);

            keys = nkeys;
            values = nvalues;
        }

        keys[pos] = key;
        values[pos] = value;
        size = pos + 1;
    }


    @Override
    public String toString() {
        if (size() <= 0) {
            return "{}";
        }


        StringBuilder buffer = new StringBuilder(size * 28);
        buffer.append('{');
        for (int i = 0; i < size; i++) {
            if (i > 0) {
                buffer.append(", ");
            }

            int key = keyAt(i);
            buffer.append(key);
            buffer.append('=');
            E value = valueAt(i);

            // Guards against infinite recursion when the map contains itself.
            if (value != this) {
                buffer.append(value);
            } else {
                buffer.append("(this Map)");
            }
        }
        buffer.append('}');
        return buffer.toString();
    }
}
