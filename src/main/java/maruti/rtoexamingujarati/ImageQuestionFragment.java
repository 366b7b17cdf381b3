/*
 * Shows every road-sign question, those whose img column is non-zero, as a scrolling list with the
 * right option coloured green. onAttach keeps the activity and builds the font helper, onCreate
 * copies the bundled database if needed, opens it and loads the questions, and onCreateView hands
 * them to the inner adapter. The adapter builds each row from the shared questions list, fills the
 * text in the helper's font and loads the sign drawable; onDestroy closes the database.
 */
package maruti.rtoexamingujarati;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

// its fragment class
public class ImageQuestionFragment extends Fragment {
    ListView listView;
    // listview items.
    TextView queNoText;
    TextView questionText;
    TextView optAText,optBText,optCText,optANoText,optBNoText,optCNoText;
    Activity activity;
    ImageView symbolImage;
    // for question answer and question image id.
    Question question;
    QuestionDatabase database;
    // list that hold the question and answer;
    ArrayList<Question> questions;
    // store the data base answer.
    String answer;
    // store current image id.
    int imageId;
    // for font.
    AppHelper helper;
    /**
     * keep the attached activity and create the helper.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
        // The helper loads the shruti.ttf asset once here, and getView reuses its typeface for
        // every row.
        helper = new AppHelper(activity);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs the activity saved in onAttach, which runs before onCreate.
        // createDatabaseIfMissing copies the asset database only when its file is absent, and
        // openDatabase must come after it because the load below queries the handle it opens.
        database = new QuestionDatabase(activity);
        database.createDatabaseIfMissing();
        database.openDatabase();
        // get the questions from the database.
        questions = new ArrayList<>();

        try {
            // If loading throws, this assignment is skipped and questions keeps the empty list
            // made above, so the list shows no rows.
            questions = database.loadImageQuestions();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.question_fragment,container,false);
        listView = (ListView) view.findViewById(R.id.question_listView);
        // The adapter reads questions, already filled because onCreate runs before onCreateView.
        listView.setAdapter(new ImageQuestionAdapter());
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the handle opened in onCreate.
        database.close();
    }
    /**
     * for question adapter.
     */
    class ImageQuestionAdapter extends BaseAdapter{

        @Override
        public int getCount() {
            return questions.size();
        }

        @Override
        public Object getItem(int i) {
            return questions.get(i);
        }

        @Override
        public long getItemId(int i) {
            // Every row reports id 0.
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // view for the each question.
            view = activity.getLayoutInflater().inflate(R.layout.view_for_lv,null);
            // The passed-in view is not reused: each call inflates a fresh row, so colours and
            // image visibility start from layout defaults. These fields are overwritten per row
            // and refer to the last row built.
            queNoText = (TextView) view.findViewById(R.id.lv_txt_que_no);
            questionText = (TextView) view.findViewById(R.id.lv_txt_question);
            optAText = (TextView) view.findViewById(R.id.lv_opt_a_txt);
            optBText = (TextView) view.findViewById(R.id.lv_opt_b_txt);
            optCText = (TextView) view.findViewById(R.id.lv_opt_c_txt);
            optANoText = (TextView) view.findViewById(R.id.lv_opt_a_no);
            optBNoText = (TextView) view.findViewById(R.id.lv_opt_b_no);
            optCNoText = (TextView) view.findViewById(R.id.lv_opt_c_no);
            symbolImage = (ImageView) view.findViewById(R.id.lv_img_simbol);
            questionText.setTypeface(helper.typeface);
            optAText.setTypeface(helper.typeface);
            optBText.setTypeface(helper.typeface);
            optCText.setTypeface(helper.typeface);
            queNoText.setTypeface(helper.typeface);

            // get the question.
            question = questions.get(i);
            // Positions start at 0, so position 0 shows the txt_question string followed by ":1".
            queNoText.setText(activity.getResources().getString(R.string.txt_question)+":"
                    +(i+1));
            questionText.setText(question.getQuestion());
            answer = question.getAnswer();

            // Case is ignored: "a" or "A" colours option A dark green (#006400) and the others
            // red, "b" does the same for B, and any other value, "c" included, marks C.
            if(answer.equalsIgnoreCase("a")){
                optAText.setTextColor(Color.parseColor("#006400"));
                optBText.setTextColor(Color.parseColor("#FF0000"));
                optCText.setTextColor(Color.parseColor("#FF0000"));
            }
            else if(answer.equalsIgnoreCase("b")){
                optBText.setTextColor(Color.parseColor("#006400"));
                optAText.setTextColor(Color.parseColor("#FF0000"));
                optCText.setTextColor(Color.parseColor("#FF0000"));
            }else{
                optCText.setTextColor(Color.parseColor("#006400"));
                optBText.setTextColor(Color.parseColor("#FF0000"));
                optAText.setTextColor(Color.parseColor("#FF0000"));
            }

            optAText.setText(question.getOptionA());
            optBText.setText(question.getOptionB());
            optCText.setText(question.getOptionC());

            //if there is no symbol to display then hide it.
            imageId = question.getImageId();
            // The drawable name is "a" plus the id, so imageId 7 looks up "a7" among the app
            // package's drawables. Because each row is freshly inflated, the other branch can hide
            // the view without this one having to show it again.
            if(imageId!=0){
                symbolImage.setImageDrawable(activity.getResources()
                        .getDrawable(activity.getResources()
                        .getIdentifier("a"+question.getImageId(), "drawable",
                                activity.getPackageName())));
            }else{
                // there is no symbol to display so hide the view.
                symbolImage.setVisibility(View.GONE);
            }
            return view;
        }
    }
}
