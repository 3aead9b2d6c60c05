/*
 * Renders one yes/no survey question: a label plus two options styled like toggle segments.
 * Tapping an option highlights it, dims the other and reports the question id and the boolean
 * answer to the requester. No option is highlighted until the first tap. The id must be set with
 * setIdQuestion beforehand, or 0 is reported.
 */
package com.att.miatt.Componentes.cQuestionary;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.att.miatt.Componentes.cOtros.AttTextView;
import com.att.miatt.R;

public class YesNoQuestion extends LinearLayout {
    LinearLayout ly;
    AttTextView txt_pregunta_mp_multi;

    AttTextView tv_true, tv_false;
    int idQuestion = 0;
    /**
     * Called on every tap without a null check, so the constructor argument must not be null.
     */
    YesNoQuestionInterface requester;

    public interface YesNoQuestionInterface {
        void getYesNoAnsweredInfo(int questionId, boolean esSi);
    }

    public YesNoQuestion(Context context, YesNoQuestionInterface interfa) {
        super(context);
        this.requester = interfa;
        init();
    }

    private void init() {
        ly = (LinearLayout) ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_yesno_question, null);
        addView(ly, new LinearLayout.LayoutParams(-1, -1));
        txt_pregunta_mp_multi = (AttTextView) ly.findViewById(R.id.txt_pregunta_mp_multi);

        // These lookups go through this view rather than ly; both reach the inflated children
        // because ly was just added.
        tv_true = (AttTextView) findViewById(R.id.tv_true);
        tv_false = (AttTextView) findViewById(R.id.tv_false);

        tv_true.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                activar(tv_true);
                desactivar(tv_false);
                // Reports after restyling; tapping the same option again reports the same answer
                // again.
                requester.getYesNoAnsweredInfo(getIdQuestion(), true);
            }
        });
        tv_false.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                activar(tv_false);
                desactivar(tv_true);
                requester.getYesNoAnsweredInfo(getIdQuestion(), false);
            }
        });


    }


    void activar(AttTextView tv) {
        tv.setTextColor(ContextCompat.getColor(getContext(), R.color.blanco));
        Drawable dra = ContextCompat.getDrawable(getContext(), R.drawable.att_sino_on);

        // setBackground exists from API 16 on; older devices use the deprecated
        // setBackgroundDrawable.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
            tv.setBackground(dra);
        } else {
            tv.setBackgroundDrawable(dra);
        }
    }

    void desactivar(AttTextView tv) {
        // The inactive look uses the hint text colour over att_sino_off, the opposite of activar.
        tv.setTextColor(ContextCompat.getColor(getContext(), R.color.attCampoTextoHint));
        Drawable dra = ContextCompat.getDrawable(getContext(), R.drawable.att_sino_off);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
            tv.setBackground(dra);
        } else {
            tv.setBackgroundDrawable(dra);
        }
    }

    public int getIdQuestion() {
        return idQuestion;
    }

    public void setIdQuestion(int idQuestion) {
        this.idQuestion = idQuestion;
    }

    public void setQuestionText(String text){
        this.txt_pregunta_mp_multi.setText(text);
    }
}
