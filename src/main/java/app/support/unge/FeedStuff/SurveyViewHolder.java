/*
 * Caches the question text and the voting and result containers of one survey row. They are found
 * once by id in the constructor so a RecyclerView adapter can fill them on each bind. The setters
 * only replace the stored references.
 */
package app.support.unge.FeedStuff;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.concrafter.support.R;

public class SurveyViewHolder extends RecyclerView.ViewHolder {

    TextView question;
    LinearLayout votingLayout;
    LinearLayout resultLayout;


    /**
     * An id absent from the row layout leaves its field null, and a view of another type makes the
     * cast fail.
     */
    public SurveyViewHolder(View rowView) {
        super(rowView);
        question=(TextView) rowView.findViewById(R.id.question);
        votingLayout=(LinearLayout) rowView.findViewById(R.id.votingView);
        resultLayout=(LinearLayout) rowView.findViewById(R.id.votingResultView);
    }

    public TextView getQuestion() {
        return question;
    }

    public void setQuestion(TextView question) {
        this.question = question;
    }

    public LinearLayout getVotingLayout() {
        return votingLayout;
    }

    public void setVotingLayout(LinearLayout votingLayout) {
        this.votingLayout = votingLayout;
    }

    public LinearLayout getResultLayout() {
        return resultLayout;
    }

    public void setResultLayout(LinearLayout resultLayout) {
        this.resultLayout = resultLayout;
    }
}
