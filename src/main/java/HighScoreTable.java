/*
 * Keeps a three-entry high score table in parallel arrays, with index 0 holding the best score,
 * and stores each entry as one record in a record store. Each record holds the score as an int
 * followed by the name as a UTF string. Slot i is record id i+1. createDefaultData writes the
 * seeded defaults as new records, and loadData reads the three records back into the arrays.
 * addScore shifts a qualifying score into place and rewrites all three records through updateData
 * while the store is open.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

public final class HighScoreTable extends RecordStoreBase
{
 /**
  * The arrays run in parallel, with scores in descending order. The names start as rank prefixes,
  * and nothing here changes them.
  */
 private String[] names;
 private int[] scores;
 
 public HighScoreTable(String str)
 {
  super(str);
	 scores = new int[3];
	 names = new String[3];
  this.names[0] = "1: ";
  this.names[1] = "2: ";
  this.names[2] = "3: ";
  // These defaults are what createDefaultData writes when it first fills a store.
  this.scores[0] = 3000;
  this.scores[1] = 2000;
  this.scores[2] = 1000;
 }

 /**
  * Opens the store and closes it again when a store handle exists. Any failure is rethrown as a
  * plain Exception carrying the cause's text.
  */
 public final void openScores() throws Exception
 {
  try {
   this.open();
   if (this.getRecordStore() != null) {
    this.close();
   }
  }catch (Exception ex2) {
   throw new Exception("Error loading Scores" + ex2);
  }
 }

 /**
  * Returns the live array, so changes made by the caller are written out by the next updateData.
  */
 public final int[] getScores() {
  return this.scores;
 }

 public final String[] getNames() {
  return this.names;
 }

 /**
  * Inserts n into the descending table, pushing lower entries down and dropping the third. With
  * 3000, 2000, 1000 and n = 2500, the second branch gives 3000, 2500, 2000. A tie goes above the
  * equal old score. A score below the third changes nothing and opens no store.
  */
 public final void addScore(final int n) throws Exception {
  try {
   if (n >= this.scores[0]) {
    System.out.println(" code 1");
    this.open();
    this.scores[2] = this.scores[1];
    this.scores[1] = this.scores[0];
    this.scores[0] = n;
    // All three records are rewritten so the store matches the shifted arrays. This needs the
    // store opened just above.
    this.updateData();
    if (this.getRecordStore() == null) {
     return;
    }
    this.close();
   }
   else if (n >= this.scores[1]) {
    System.out.println("code 2");
    this.open();
    System.out.println("values[1] = " + this.scores[1]);
    this.scores[2] = this.scores[1];
    System.out.println("values[2] = " + this.scores[2]);
    this.scores[1] = n;
    System.out.println("values[1] = " + this.scores[1]);
    this.updateData();
    if (this.getRecordStore() == null) {
     return;
    }
    this.close();
   }
   else if (n >= this.scores[2]) {
    System.out.println("code 3");
    this.open();
    this.scores[2] = n;
    this.updateData();
    this.close();
   }
  }
  catch (Exception ex) {
   throw new Exception(this.getRecordStoreName() + "::updateScores::" + ex);
  }
 }

 /**
  * Returns true if n reaches any entry. Because the scores are in descending order, this equals n
  * >= scores[2]. With the defaults, 1000 returns true and 999 returns false.
  */
 public final boolean isHighScore(final int n) throws Exception {
  try {
   boolean b = false;
   for (int i = 0; i < this.names.length; ++i) {
    if (n >= this.scores[i]) {
     b = true;
    }
   }
   return b;
  }catch (Exception ex2) {
   throw new Exception(this.getRecordStoreName() + "::isHighScore::" + ex2);
  }
  
 }

 protected final void loadData() throws Exception {
  try {
   for (int i = 0; i < this.names.length; ++i) {
    // Record ids start at 1, so this expects records 1 to 3 to already exist.
    final byte[] record = this.getRecordStore().getRecord(i + 1);
    final DataInputStream dataInputStream = new DataInputStream(new ByteArrayInputStream(record, 0, record.length));
    // The read order, int then UTF, must match the write order in createDefaultData and
    // updateData.
    this.scores[i] = dataInputStream.readInt();
    this.names[i] = dataInputStream.readUTF();
   }
  }
  catch (Exception ex) {
   throw new Exception(this.getRecordStoreName() + "::loadData::" + ex);
  }
 }

 protected final void createDefaultData() throws Exception {
  try {
   for (int i = 0; i < this.names.length; ++i) {
    // 12 is only the starting buffer size, and the buffer grows for longer names.
    final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(12);
    final DataOutputStream dataOutputStream = new DataOutputStream(byteArrayOutputStream);
    dataOutputStream.writeInt(this.scores[i]);
    dataOutputStream.writeUTF(this.names[i]);
    dataOutputStream.flush();
    dataOutputStream.close();
    final byte[] byteArray = byteArrayOutputStream.toByteArray();
    // addRecord appends. On an empty store the loop therefore creates ids 1, 2 and 3 in slot
    // order, matching getRecord(i + 1).
    this.getRecordStore().addRecord(byteArray, 0, byteArray.length);
   }
  }
  catch (Exception ex) {
   throw new Exception(this.getRecordStoreName() + "::createDefaultData::" + ex);
  }
 }

 private void updateData() throws Exception {
  try {
   for (int i = 0; i < this.names.length; ++i) {
    final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(12);
    final DataOutputStream dataOutputStream = new DataOutputStream(byteArrayOutputStream);
    dataOutputStream.writeInt(this.scores[i]);
    dataOutputStream.writeUTF(this.names[i]);
    dataOutputStream.flush();
    dataOutputStream.close();
    final byte[] byteArray = byteArrayOutputStream.toByteArray();
    // setRecord overwrites an existing id, so the records must have been created first.
    this.getRecordStore().setRecord(i + 1, byteArray, 0, byteArray.length);
   }
  }
  catch (Exception ex) {
   throw new Exception(this.getRecordStoreName() + "::updateData::" + ex);
  }
 }
}
