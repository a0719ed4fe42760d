import javax.microedition.rms.RecordStore;

/**
 * Base of the RMS-backed tables. open() creates the store when it is missing, then writes the
 * defaults into an empty store or reads the stored records back.
 */
public abstract class RecordStoreBase {
    private RecordStore recordStore;
    private final String recordStoreName;

    public RecordStoreBase(final String recordStoreName) {
        this.recordStoreName = recordStoreName;
    }

    public final void open() throws Exception {
        this.recordStore = RecordStore.openRecordStore(this.recordStoreName, true);
        if (this.recordStore.getNumRecords() == 0) {
            this.createDefaultData();
        } else {
            this.loadData();
        }
    }

    public final void close() throws Exception {
        if (this.recordStore != null) {
            this.recordStore.closeRecordStore();
            this.recordStore = null;
        }
    }

    public final RecordStore getRecordStore() {
        return this.recordStore;
    }

    public final String getRecordStoreName() {
        return this.recordStoreName;
    }

    protected abstract void loadData() throws Exception;

    protected abstract void createDefaultData() throws Exception;
}
