package maruti.rtoexamingujarati;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Base64;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

/**
 * Wraps a prebuilt SQLite file copied from the asset "rto". onCreate builds no schema, so the
 * tables gujarati, user and reuser must already exist in that asset.
 */
public class QuestionDatabase extends SQLiteOpenHelper {
	// path of the database.
	String databasePath;
	// database name
	private static String dbName = "rto";

	// directory path of the database.
	private String databaseDir;// check for subDir. like databases.
	
	// store the current context.
	Context context;
	// database
	SQLiteDatabase db;
	Question currentQuestion;
	ArrayList<Question> questions;
	// store the answer.
	String answer;
	public QuestionDatabase(Context context) {
		super(context, dbName, null, 1);
		this.context = context;
		// This path is where SQLiteOpenHelper puts dbName, because getReadableDatabase creates the
		// placeholder file there before the copy overwrites it.
		databaseDir = context.getDatabasePath(dbName).getParent()+"/";
		databasePath = databaseDir + dbName;
	}

    /**
     * for set user selected answer.
     */
    public void setPracticeAnswer(String s,int key){
        String q = "update user set ans_practis = ? where id = "+key;
        db.execSQL(q, new Object[]{s});
    }
    /**
     * for get user selected and stored answer.
     */
    public String getPracticeAnswer(int key){
        // If no row has this id, the method returns the last answer read by either getter, or null
        // if nothing has been read yet.
        String q = "select ans_practis from user where id = "+key;
        Cursor c = db.rawQuery(q,new String[]{});
        if(c!=null){
            if(c.moveToFirst()){
                answer = c.getString(0);
            }
            c.close();
        }
        return answer;
    }
    /**
     * for get user selected and stored answer.
     */
    public String getUserAnswer(int key){
        String q = "select ans from user where id = "+key;
	    Cursor c = db.rawQuery(q,new String[]{});
	    if(c!=null){
	        if(c.moveToFirst()){
	            answer = c.getString(0);
	        }
	        c.close();
	    }
        return answer;
    }

    /**
	 * use for set a newly selected randon id into
	 * reuser table for re examination.
     */
	public void setReuserId(int key){
		// There is no WHERE clause, so every reuser row gets this id. getReuserId reads only the
		// first row.
		String q = "update reuser set id = "+key;
		db.execSQL(q);
	}

    /**
     * for set user selected answer.
     */
    public void setUserAnswer(String s,int key){
        String q = "update user set ans = ? where id = "+key;
        db.execSQL(q, new Object[]{s});
    }

    /**
     *  for reset the current user progress
     *  rest the practice answers and the random ids.
     */
    public void resetUserProgress(){
        // Every practice answer becomes 'n' and every r_id becomes 0 before a fresh order is
        // assigned.
        String q = "update user set ans_practis = 'n'";
        db.execSQL(q);
        q = "update user set r_id = 0";
        db.execSQL(q);

        shuffleUserIds();
    }
    //----------------------------------------------------
    // for close connection.
    @Override
    public synchronized void close() {
        // The handle from openDatabase is separate from the helper's own connection, so both are
        // closed.
        if(db!=null)
            db.close();
        super.close();
    }


	// shuffle the user id
	public void shuffleUserIds(){
		ArrayList<Integer> array = new ArrayList<>();
		// Gives the gujarati ids, in random order, to user rows 1, 2, 3 and so on. For example,
		// the order 7, 2, 9 sets user 1 to r_id 7, user 2 to 2 and user 3 to 9. This assumes user
		// ids run consecutively from 1. User rows beyond the question count keep their previous
		// r_id.
		Cursor c = db.rawQuery("select id from gujarati order by Random()", new String[] {});
		if(c!=null){
			int user = 0;
			if(c.moveToFirst()){
				do{
					user++;
					String q = "update user set r_id = "+c.getInt(0)+" where id = "+user;
					db.execSQL(q);
				}while(c.moveToNext());
			}
			c.close();
		}		
	}
	// return the reuser id.
	public int getReuserId(){
		Cursor c = db.rawQuery("select id from reuser", new String[]{});
		if(c!=null){
			if(c.moveToFirst()){
				int id = c.getInt(0);
				c.close();
				return id;
			}
			c.close();
		}
		// Returns 0 when reuser has no rows.
		return 0;
	}
	
	/**
	 * Left empty because the schema comes from the copied asset.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		
	}
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Deleting the file and copying the asset again also discards every stored answer.
		if(newVersion>oldVersion){
			File file = new File(databasePath);
			if(file.exists()){
				// delete the old database.
				file.delete();
				// create a new database and copy new one from assets.
				try{
					createDatabaseIfMissing();
				}catch(Exception ex){
					// handle the exception.
					ex.printStackTrace();
				}
			}
		}		
	}

	/**
	 * When the file is absent, getReadableDatabase first creates an empty database so the
	 * databases directory exists. close then releases it before the asset bytes overwrite the
	 * file.
	 */
	public void createDatabaseIfMissing(){
		//check for the database exists.
		if(databaseExists()==true){
			// continue the applicatio flow..
		}else{
			// database not exists
			// get a database instance that is empty.
			getReadableDatabase();
			// now close the database.
			close();
			try{
				copyDatabaseFromAssets();
			}catch(Exception ex){
				// handle the exception.
				ex.printStackTrace();
			}
		}
	}
    // check for database exists or not.
	public boolean databaseExists(){
		return new File(databasePath).exists();
		
	}
	public void copyDatabaseFromAssets() throws IOException{
		InputStream iStream = context.getResources().getAssets().open(dbName);
		OutputStream oStream = new FileOutputStream(databasePath);
		byte []buffer = new byte[1048];
		int length;
		while((length=iStream.read(buffer))>0)
			oStream.write(buffer, 0, length);
		oStream.flush();
		oStream.close();
		iStream.close();
	}
	// open the database.
	public void openDatabase() {
		// If the copy failed, CREATE_IF_NECESSARY opens an empty database, and later queries fail
		// on missing tables.
		db = SQLiteDatabase.openDatabase(databasePath,null,SQLiteDatabase.CREATE_IF_NECESSARY);
	}
	// databases.
	/**
	 * load compleate questions ordering by shuffle 
	 */
	public ArrayList<Question> loadShuffledQuestions() throws UnsupportedEncodingException{
		// Each loader replaces the questions field and returns that same list.
		questions = new ArrayList<>();
		// random id shuffle.
		ArrayList<Integer> questionIds = new ArrayList<>();
		// r_id values are read in user row order. An r_id with no matching gujarati row adds
		// nothing, so the result can be shorter than user.
		Cursor c = db.rawQuery("select r_id from user", new String[]{});
		if(c!=null){
			if(c.moveToFirst()){
				do{
					questionIds.add(c.getInt(0));
				}while(c.moveToNext());
			}
			c.close();
		}
		for(int i=0;i<questionIds.size();i++) {
			String q = "select que, a, b, c, ans, img from gujarati where id = " + questionIds.get(i);
			c = db.rawQuery(q, new String[]{});
			if (c != null) {
				if (c.moveToFirst()) {
					do {
						currentQuestion = new Question();
						// The text columns hold Base64 of UTF-8 text, while img is a plain
						// integer.
						currentQuestion.setQuestion(decodeBase64(c.getString(0)));
						currentQuestion.setOptionA(decodeBase64(c.getString(1)));
						currentQuestion.setOptionB(decodeBase64(c.getString(2)));
						currentQuestion.setOptionC(decodeBase64(c.getString(3)));
						currentQuestion.setAnswer(decodeBase64(c.getString(4)));
						currentQuestion.setImageId(c.getInt(5));
						questions.add(currentQuestion);
					} while (c.moveToNext());
				}
				c.close();
			}
		}
		return questions;
	}

	/**
	 * for loading relevant image based question.
     */
	public ArrayList<Question> loadImageQuestions() throws UnsupportedEncodingException{
		questions =  new ArrayList<>();
		// img 0 means no image. This query and loadQuestionsWithoutImage split the table into two
		// disjoint sets.
		String q = "select que, a, b, c, ans, img from gujarati where img != 0";
		Cursor c = db.rawQuery(q, new String[]{});
		if(c!=null){
			if(c.moveToFirst()){
				do{
					currentQuestion = new Question();
					currentQuestion.setQuestion(decodeBase64(c.getString(0)));
					currentQuestion.setOptionA(decodeBase64(c.getString(1)));
					currentQuestion.setOptionB(decodeBase64(c.getString(2)));
					currentQuestion.setOptionC(decodeBase64(c.getString(3)));
					currentQuestion.setAnswer(decodeBase64(c.getString(4)));
					currentQuestion.setImageId(c.getInt(5));
					questions.add(currentQuestion);

				} while(c.moveToNext());
			}
			c.close();
		}
		return questions;
	}

	/**
	 * for loading the questions that have no image.
	 */
	public ArrayList<Question> loadQuestionsWithoutImage() throws UnsupportedEncodingException{
		questions =  new ArrayList<>();
		String q = "select que, a, b, c, ans, img from gujarati where img = 0";
		Cursor c = db.rawQuery(q, new String[]{});
		if(c!=null){
			if(c.moveToFirst()){
				do{
					currentQuestion = new Question();
					currentQuestion.setQuestion(decodeBase64(c.getString(0)));
					currentQuestion.setOptionA(decodeBase64(c.getString(1)));
					currentQuestion.setOptionB(decodeBase64(c.getString(2)));
					currentQuestion.setOptionC(decodeBase64(c.getString(3)));
					currentQuestion.setAnswer(decodeBase64(c.getString(4)));
					currentQuestion.setImageId(c.getInt(5));
					questions.add(currentQuestion);

				} while(c.moveToNext());
			}
			c.close();
		}
		return questions;
	}

	/**
	 * load the random question
	 */
	public ArrayList<Question> loadRandomQuestions() throws UnsupportedEncodingException {
		questions = new ArrayList<>();
		// Gives a fresh random order on each call, independent of the stored r_id order.
		String q = "select que, a, b, c, ans, img from gujarati order by Random()";
		Cursor c = db.rawQuery(q, new String[]{});
		if(c!=null){
			if(c.moveToFirst()){
				do{
					currentQuestion = new Question();
					currentQuestion.setQuestion(decodeBase64(c.getString(0)));
					currentQuestion.setOptionA(decodeBase64(c.getString(1)));
					currentQuestion.setOptionB(decodeBase64(c.getString(2)));
					currentQuestion.setOptionC(decodeBase64(c.getString(3)));
					currentQuestion.setAnswer(decodeBase64(c.getString(4)));
					currentQuestion.setImageId(c.getInt(5));
					questions.add(currentQuestion);

				} while(c.moveToNext());
			}
			c.close();
		}
		return questions;
	}

	/**
	 * for decode the data from the encoded format.
	 */
	public String decodeBase64(String input) throws UnsupportedEncodingException {
		// Malformed Base64 throws IllegalArgumentException. UTF-8 is always supported, so the
		// declared exception does not occur for this charset.
		return new String(Base64.decode(input, Base64.DEFAULT), "UTF-8");
	}
}
