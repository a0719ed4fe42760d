import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

/**
 * Keeps the difficulty (the starting level, 1..10) and the sound mode (0 off, 1 on) in one
 * record. Level 1 with sound on stands until settings are saved.
 */
public final class GameSettings extends RecordStoreBase {
    private int difficulty;
    private int soundMode;

    public GameSettings(final String name) {
        super(name);
        this.difficulty = 1;
        this.soundMode = 1;
    }

    /* Reads the stored settings; a failure keeps the values already held */
    public final void loadSettings() {
        try {
            this.open();
            this.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public final void saveSettings(final int difficulty, final int soundMode) throws Exception {
        this.open();
        this.difficulty = difficulty;
        this.soundMode = soundMode;
        final byte[] record = this.toRecord();
        this.getRecordStore().setRecord(1, record, 0, record.length);
        this.close();
    }

    public final int getDifficulty() {
        return this.difficulty;
    }

    public final int getSoundMode() {
        return this.soundMode;
    }

    protected final void loadData() throws Exception {
        final byte[] record = this.getRecordStore().getRecord(1);
        final DataInputStream dataInputStream = new DataInputStream(new ByteArrayInputStream(record, 0, record.length));
        this.difficulty = dataInputStream.readInt();
        this.soundMode = dataInputStream.readInt();
    }

    protected final void createDefaultData() throws Exception {
        final byte[] record = this.toRecord();
        this.getRecordStore().addRecord(record, 0, record.length);
    }

    // A record holds the difficulty, then the sound mode, as two 4-byte ints.
    private byte[] toRecord() throws Exception {
        final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(8);
        final DataOutputStream dataOutputStream = new DataOutputStream(byteArrayOutputStream);
        dataOutputStream.writeInt(this.difficulty);
        dataOutputStream.writeInt(this.soundMode);
        dataOutputStream.close();
        return byteArrayOutputStream.toByteArray();
    }
}
