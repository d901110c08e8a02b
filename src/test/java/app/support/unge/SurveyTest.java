/*
 * Robolectric tests of SurveyFragment hosted in a plain FragmentActivity. setUp stores one survey,
 * "Welches Spiel?" with Minecraft at 3 and Terraria at 1, as UTF-8 encoded JSON under test_survey,
 * and showSurveys waits until its title shows in the card list. One test checks that a survey
 * saved after the list first loaded empty appears after a pull to refresh. The other votes by
 * tapping an answer twice, checks that the server counts one vote, and after hosting again reads
 * the result bars.
 */
package app.support.unge;

import static app.support.unge.AppTestSupport.DATA;
import static app.support.unge.AppTestSupport.freshApp;
import static app.support.unge.AppTestSupport.initialized;
import static app.support.unge.AppTestSupport.laidOut;
import static app.support.unge.AppTestSupport.prefs;
import static app.support.unge.AppTestSupport.texts;
import static app.support.unge.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import app.concrafter.support.R;
import app.support.unge.Survey.Survey;
import app.support.unge.ViewPagerStuff.SurveyFragment;
import app.support.unge.Voting.SurveyService;
import app.support.unge.Voting.VotingJsonService;

import helper.EncodingHelper;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.Stubs;

/** The survey list is hosted directly: the main screen never shows it. */
@RunWith(RobolectricTestRunner.class)
public class SurveyTest {

    private FragmentActivity host;

    @Before
    public void setUp() throws Exception {
        freshApp(DATA);
        initialized();
        // A LinkedHashMap keeps the answers in insertion order, and the voting view lists them in
        // that order.
        Map<String, Integer> answers = new LinkedHashMap<>();
        answers.put("Minecraft", 3);
        answers.put("Terraria", 1);
        prefs().edit().putString("test_survey", EncodingHelper.encodeUtf8(VotingJsonService.getJsonForSurvey(
                new Survey("Welches Spiel?", answers, 1765000000000L)))).commit();
    }

    private View hostSurveys() {
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The app theme is applied before the fragment is added and inflates its layout.
        host.setTheme(R.style.AppTheme);
        SurveyFragment fragment = new SurveyFragment().newInstance(NewMainActivity.TYPE_SURVEY, 4, R.drawable.surveybanner);
        // commitNow adds the fragment at once, so its view exists when it is returned.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment.getView();
    }

    private View showSurveys() throws Exception {
        final View list = hostSurveys().findViewById(R.id.cardList);
        // Polls for up to 10000 ms until the list has loaded and laid out a card showing the
        // survey title.
        assertTrue(waitFor(() -> texts(laidOut(list)).contains("Welches Spiel?"), 10000));
        return list;
    }

    @Test
    public void aSurveySavedWhileTheListWasEmptyShowsAfterARefresh() throws Exception {
        String survey = prefs().getString("test_survey", null);
        // The survey is taken out before hosting so the list first loads empty; it is put back
        // only before the refresh.
        prefs().edit().remove("test_survey").commit();
        View surveys = hostSurveys();
        AppTestSupport.idle(500);

        prefs().edit().putString("test_survey", survey).commit();
        AppTestSupport.pullToRefresh((SwipeRefreshLayout) surveys.findViewById(R.id.swipeRefreshLayout));
        assertTrue(waitFor(() -> texts(laidOut(surveys.findViewById(R.id.cardList))).contains("Welches Spiel?"), 10000));
    }

    @Test
    public void tappingAnAnswerVotesAndAVotedSurveyShowsResultBars() throws Exception {
        View list = showSurveys();
        ViewGroup voting = (ViewGroup) list.findViewById(R.id.votingView);
        assertEquals("[Minecraft, Terraria]", texts(voting).toString());

        // The second answer, Terraria, is tapped twice; below, the survey counts as voted and the
        // server holds a count of 1 for Terraria.
        voting.getChildAt(1).performClick();
        voting.getChildAt(1).performClick();

        String surveyName = SurveyService.generateSurveyName("Welches Spiel?", "1765000000000");
        assertTrue(SurveyService.isSurveyVoted(host, surveyName));
        assertTrue(waitFor(() -> Stubs.appServer.votes.containsKey(surveyName), 5000));
        // The extra idle leaves time for any second vote to arrive before the count is checked.
        AppTestSupport.idle(500);
        assertEquals(Integer.valueOf(1), Stubs.appServer.votes.get(surveyName).get("Terraria"));

        // Hosting again reloads the list; the voted survey now shows bars with a maximum of 4, the
        // stored 3 + 1 votes, Minecraft at 3 and Terraria at 1.
        list = showSurveys();
        voting = (ViewGroup) list.findViewById(R.id.votingView);
        ProgressBar first = (ProgressBar) voting.getChildAt(0).findViewById(R.id.progress);
        assertEquals(4, first.getMax());
        assertEquals(3, first.getProgress());
        assertEquals(1, ((ProgressBar) voting.getChildAt(1).findViewById(R.id.progress)).getProgress());
    }
}
