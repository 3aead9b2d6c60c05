/*
 * Renders one free-text survey question: a question label above an answer field, with every edit
 * reported to the requester together with the question id. Callers set the id with setIdQuestion
 * and the label with setQuestionText after construction. Taps on the field are forwarded to
 * onClickOpenQuestion.
 */
package com.att.miatt.Componentes.cQuestionary;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.att.miatt.Componentes.cOtros.AttEditText;
import com.att.miatt.Componentes.cOtros.AttTextView;
import com.att.miatt.R;

public class OpenQuestion extends LinearLayout {
    LinearLayout ly;
    AttTextView txt_pregunta_mp_open;
    AttEditText etxt_open_answer;
    int idQuestion = 0;
    /**
     * Receives every answer and click. It is called without a null check, so it must be supplied.
     */
    OpenQuestionInterface requester;

    public interface OpenQuestionInterface {
        void getOpenAnsweredInfo(int questionId, String answer);

        void onClickOpenQuestion();
    }

    public OpenQuestion(Context context, OpenQuestionInterface interfa) {
        super(context);
        this.requester = interfa;
        // init uses requester inside its listeners, so the field is assigned first.
        init();

    }

    private void init() {
        ly = (LinearLayout) ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_open_question, null);
        addView(ly, new LinearLayout.LayoutParams(-1, -1));
        txt_pregunta_mp_open = (AttTextView) ly.findViewById(R.id.txt_pregunta_mp_open);
        etxt_open_answer = (AttEditText) ly.findViewById(R.id.etxt_open_answer);
        etxt_open_answer.setAttEditTextOnClickListener(new AttEditText.AttEditTextOnClickInterface() {
            @Override
            public void onClickEditText() {
                requester.onClickOpenQuestion();
            }
        });
        etxt_open_answer.setAttEditTextListener(new AttEditText.AttEditTextInterface() {
            @Override
            public void afterTextChanged(Editable s) {
                // An emptied field reports an empty string, so a cleared answer replaces the
                // previous one.
                if (s.length() > 0)
                    requester.getOpenAnsweredInfo(getIdQuestion(), etxt_open_answer.getText().toString());
                else
                    requester.getOpenAnsweredInfo(getIdQuestion(), "");
            }

            @Override
            public void onTextChanged(CharSequence startA) {

            }
        });

    }

    public int getIdQuestion() {
        return idQuestion;
    }

    public void setIdQuestion(int idQuestion) {
        this.idQuestion = idQuestion;
    }


    public void setQuestionText(String text){
        this.txt_pregunta_mp_open.setText(text);

        // Questions about postal codes or radio counts take numeric input only
        if(text.contains("postal de tu") || text.contains("total de radios ") )
        {
            EditText aux = (EditText) etxt_open_answer.findViewById(R.id.et_txt);
            aux.setInputType(InputType.TYPE_CLASS_NUMBER);
        }
    }
}
