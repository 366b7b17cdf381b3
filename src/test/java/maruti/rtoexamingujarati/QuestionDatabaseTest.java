/*
 * Tests QuestionDatabase against a fresh copy of its bundled database for every test: copying on
 * first use, splitting questions by image, the stored shuffle order and the per-id answer columns.
 * The tests read tables directly through database.db to check what the loaders return.
 */
package maruti.rtoexamingujarati;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import org.robolectric.RuntimeEnvironment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

@RunWith(RobolectricTestRunner.class)
public class QuestionDatabaseTest {
    QuestionDatabase database;

    @Before
    public void open() {
        database = new QuestionDatabase(RuntimeEnvironment.getApplication());
        // Every test starts with no database file, so createDatabaseIfMissing must copy it in
        // before openDatabase.
        assertFalse(database.databaseExists());
        database.createDatabaseIfMissing();
        database.openDatabase();
    }

    /**
     * Collects the first column of every row as an int.
     */
    List<Integer> column(String sql) {
        List<Integer> values = new ArrayList<>();
        Cursor c = database.db.rawQuery(sql, new String[]{});
        while (c.moveToNext()) values.add(c.getInt(0));
        c.close();
        return values;
    }

    @Test
    public void assetIsCopiedOnFirstUseOnly() {
        assertTrue(database.databaseExists());
        // A value saved before closing must survive a second instance, so createDatabaseIfMissing
        // must not copy over an existing file.
        database.setReuserId(5);
        database.close();
        QuestionDatabase again = new QuestionDatabase(RuntimeEnvironment.getApplication());
        again.createDatabaseIfMissing();
        again.openDatabase();
        assertEquals(5, again.getReuserId());
    }

    @Test
    public void imageAndPlainQuestionsSplitTheTable() throws Exception {
        ArrayList<Question> images = database.loadImageQuestions();
        ArrayList<Question> plain = database.loadQuestionsWithoutImage();
        // Image questions and plain ones together must cover every row of gujarati, both sets
        // non-empty, and the imageId of each row decides which set it is in.
        assertEquals(column("select count(*) from gujarati").get(0).intValue(), images.size() + plain.size());
        assertTrue(images.size() > 0 && plain.size() > 0);
        for (Question q : images) assertTrue(q.getImageId() != 0);
        for (Question q : plain) assertEquals(0, q.getImageId());
        Question q = plain.get(0);
        // Answers are stored as a single letter a, b or c.
        assertTrue(q.getQuestion().length() > 0 && q.getAnswer().matches("[abc]"));
    }

    @Test
    public void shuffledQuestionsFollowStoredOrder() throws Exception {
        database.setPracticeAnswer("a", 2);
        // The reset clears practice answers back to "n" and rewrites the order in user.
        database.resetUserProgress();
        assertEquals("n", database.getPracticeAnswer(2));
        List<Integer> order = column("select r_id from user order by id");
        // Sorting r_id through a TreeSet must give exactly the ids in gujarati, so the order uses
        // only existing ids and leaves none of them out.
        assertEquals(column("select id from gujarati order by id"), new ArrayList<>(new TreeSet<>(order)));
        ArrayList<Question> shuffled = database.loadShuffledQuestions();
        ArrayList<Question> all = database.loadRandomQuestions();
        assertEquals(all.size(), shuffled.size());
        for (int i = 0; i < order.size(); i++) {
            Cursor c = database.db.rawQuery("select a from gujarati where id = ?",
                    new String[]{String.valueOf(order.get(i))});
            c.moveToFirst();
            // Option text is stored Base64-encoded; the row at shuffled position i must match the
            // gujarati row named by the i-th r_id.
            assertEquals(database.decodeBase64(c.getString(0)), shuffled.get(i).getOptionA());
            c.close();
        }
        Set<String> texts = new TreeSet<>();
        for (Question q : all) texts.add(q.getOptionA() + q.getOptionB());
        // Every question has a different option A plus option B, so the loaded list holds no
        // duplicates.
        assertEquals(all.size(), texts.size());
    }

    @Test
    public void answersAreStoredPerIdInBothColumns() {
        database.setUserAnswer("b", 3);
        database.setPracticeAnswer("c", 4);
        assertEquals("b", database.getUserAnswer(3));
        // Each column defaults to "n", so writing one column for an id leaves the other as "n".
        assertEquals("n", database.getUserAnswer(4));
        assertEquals("c", database.getPracticeAnswer(4));
        assertEquals("n", database.getPracticeAnswer(3));
        // The saved position starts at 0 on a fresh copy.
        assertEquals(0, database.getReuserId());
        database.setReuserId(7);
        assertEquals(7, database.getReuserId());
    }
}
