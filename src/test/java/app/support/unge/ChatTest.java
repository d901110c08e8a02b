/*
 * Robolectric tests of the chat page, reached through NewMainActivity with the open-chat extra on
 * the shared stub data. They check the order and labels of messages, that a sent message reaches
 * the stub app server and comes back after a pull to refresh, the survey screen with its delete
 * confirmation, and that dismissing the info box is remembered after the static caches are reset.
 */
package app.support.unge;

import static app.support.unge.AppTestSupport.DATA;
import static app.support.unge.AppTestSupport.fragment;
import static app.support.unge.AppTestSupport.freshApp;
import static app.support.unge.AppTestSupport.initialized;
import static app.support.unge.AppTestSupport.laidOut;
import static app.support.unge.AppTestSupport.nextStarted;
import static app.support.unge.AppTestSupport.prefs;
import static app.support.unge.AppTestSupport.pullToRefresh;
import static app.support.unge.AppTestSupport.startMain;
import static app.support.unge.AppTestSupport.texts;
import static app.support.unge.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import app.concrafter.support.R;
import app.support.unge.FeedStuff.FeedData;
import app.support.unge.FeedStuff.GetFeedListHelper;
import app.support.unge.Survey.NewSurveyActivity;
import app.support.unge.Survey.Survey;
import app.support.unge.ViewPagerStuff.ChatFragment;
import app.support.unge.Voting.content.SubThemeEditView;

import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.Stubs;

@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    private NewMainActivity main;
    private View chatView;

    @Before
    public void setUp() throws Exception {
        // The order matters: caches and servers are reset first, then the first-start flags are
        // stored, and only then does the activity start.
        freshApp(DATA);
        initialized();
        main = startMain(new Intent().putExtra(NewMainActivity.OPEN_CHAT_EXTRA_NAME, "true"));
        chatView = fragment(main, ChatFragment.class).getView();
    }

    /**
     * The list is laid out again on every call, so cards that arrived since the last call are
     * bound before their texts are read.
     */
    private List<String> chat() {
        return texts(laidOut(chatView.findViewById(R.id.cardList)));
    }

    /**
     * Returns the first direct child card whose visible texts contain the text.
     */
    private View card(String text) {
        ViewGroup cards = laidOut(chatView.findViewById(R.id.cardList));
        for (int i = 0; i < cards.getChildCount(); i++) {
            if (texts(cards.getChildAt(i)).contains(text)) {
                return cards.getChildAt(i);
            }
        }
        throw new AssertionError("no card " + text);
    }

    @Test
    public void chatShowsMessagesWithNamesSupporterStarAndUsersOnline() throws Exception {
        // Waits up to 10 s for the load from the stub server; on failure the message shows the
        // texts found so far.
        assertTrue(chat().toString(), waitFor(() -> chat().contains("Super"), 10000));
        List<String> chat = chat();
        // The message with the later time comes first, and within a card the name comes before the
        // text.
        assertTrue(chat.toString(), chat.indexOf("Max") < chat.indexOf("Super") && chat.indexOf("Super") < chat.indexOf("Hallo"));
        // The chat entry with an empty userName is shown under this label.
        assertTrue(chat.contains("Nicht registrierter Nutzer"));
        assertTrue(texts(chatView).contains("Benutzer, die in der letzten Stunde online waren: 1"));
        View supporter = card("Super");
        assertTrue(texts(supporter).contains("Max"));
        assertEquals(View.VISIBLE, supporter.findViewById(R.id.feedYoutuberLogo).getVisibility());
        // The logo is shown with the star drawable only on the card whose supportType is set; the
        // card with an empty supportType hides it.
        assertEquals(R.drawable.star, shadowOf(supporter.findViewById(R.id.feedYoutuberLogo).getBackground()).getCreatedFromResId());
        assertEquals(View.GONE, card("Hallo").findViewById(R.id.feedYoutuberLogo).getVisibility());
    }

    @Test
    public void sentMessageReachesTheServerAndShowsAfterARefresh() throws Exception {
        // a message the app cannot read fails one refresh; later ones still run
        JSONObject unreadable = new JSONObject().put("messageText", "?").put("timestamp", "gestern");
        // The stub list holds the two chat messages from DATA; this extra one is taken out again
        // after a single refresh, so the list holds two when the message is sent.
        Stubs.appServer.chatMessages.add(unreadable);
        // Counting requests beforehand shows when the refresh has reached the server.
        int fetches = Stubs.appServer.requests.size();
        pullToRefresh((SwipeRefreshLayout) chatView.findViewById(R.id.swipeRefreshLayout));
        assertTrue(waitFor(() -> Stubs.appServer.requests.size() > fetches, 10000));
        // Gives the failing refresh time to finish before its message is removed.
        AppTestSupport.idle(500);
        Stubs.appServer.chatMessages.remove(unreadable);

        // The key is the registered id stored by initialized, so the next refresh shows the sent
        // message under this name.
        Stubs.appServer.userNames.put("device-1", "Lena");
        ((EditText) chatView.findViewById(R.id.messageEditText)).setText("Wann kommt das nächste Video?");
        chatView.findViewById(R.id.sendMessageButton).performClick();

        // The input is emptied at once, before any reply from the server.
        assertEquals("", ((EditText) chatView.findViewById(R.id.messageEditText)).getText().toString());
        // Two messages from DATA plus the sent one give 3, which puts the sent one at index 2.
        assertTrue(waitFor(() -> Stubs.appServer.chatMessages.size() == 3, 10000));
        assertEquals("Wann kommt das nächste Video?", Stubs.appServer.chatMessages.get(2).getString("messageText"));
        // Sending alone does not show the message; the list is refilled only by this refresh.
        pullToRefresh((SwipeRefreshLayout) chatView.findViewById(R.id.swipeRefreshLayout));
        assertTrue(waitFor(() -> chat().contains("Wann kommt das nächste Video?"), 10000));
        assertTrue(texts(card("Wann kommt das nächste Video?")).contains("Lena"));
    }

    @Test
    public void surveyButtonCreatesASurveyWithItsAnswers() throws Exception {
        chatView.findViewById(R.id.createSurvey).performClick();
        // Consumes the intent that the survey button started.
        Intent intent = nextStarted(main);
        assertEquals(NewSurveyActivity.class.getName(), intent.getComponent().getClassName());
        // Built from the captured intent, so the activity gets whatever extras the chat passed
        // along.
        NewSurveyActivity activity = Robolectric.buildActivity(NewSurveyActivity.class, intent).setup().get();
        ((EditText) activity.findViewById(R.id.questionEditText)).setText("Welches Spiel als nächstes?");
        // Two clicks add two rows; the later count of 3 shows one row was there from the start.
        activity.findViewById(R.id.addAnswerButton).performClick();
        activity.findViewById(R.id.addAnswerButton).performClick();
        ViewGroup answers = (ViewGroup) activity.findViewById(R.id.answersLinearLayout);
        String[] texts = {"Minecraft", "Terraria", "Fortnite"};
        for (int i = 0; i < texts.length; i++) {
            ((SubThemeEditView) answers.getChildAt(i)).getCatagoryTitle().setText(texts[i]);
        }
        answers.getChildAt(2).findViewById(R.id.deleteSubTheme).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // The negative button keeps the row, so the count stays at 3; the positive button below
        // removes it.
        confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        AppTestSupport.idle(100);
        assertEquals(3, answers.getChildCount());
        answers.getChildAt(2).findViewById(R.id.deleteSubTheme).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppTestSupport.idle(100);
        assertEquals(2, answers.getChildCount());

        activity.findViewById(R.id.saveSurveyButton).performClick();

        assertTrue(activity.isFinishing());
        // Reads the stored surveys back through the app's own helper; the first one is the one
        // just saved.
        List<FeedData> surveys = GetFeedListHelper.getFeedListSurvey(activity, "");
        Survey survey = surveys.get(0).getSurvey();
        assertEquals("Welches Spiel als nächstes?", survey.getQuestion());
        assertEquals(2, survey.getMapOfAnsersToVotes().size());
        assertEquals(Integer.valueOf(0), survey.getMapOfAnsersToVotes().get("Terraria"));
        // The survey is stored URL-encoded under this key, starting with the encoded opening brace
        // of a JSON object.
        assertTrue(prefs().getString("test_survey", "").startsWith("%7B"));
    }

    @Test
    public void understoodHidesTheChatInfoBoxForGood() throws Exception {
        chatView.findViewById(R.id.understandInfo).performClick();
        assertEquals(View.GONE, chatView.findViewById(R.id.infoBox).getVisibility());

        // freshApp leaves SharedPreferences untouched, so the second start without the chat extra
        // still reads the stored dismissal.
        freshApp(DATA);
        main = startMain(new Intent());
        assertEquals(View.GONE, fragment(main, ChatFragment.class).getView().findViewById(R.id.infoBox).getVisibility());
    }
}
