/*
 * Opens each standalone screen under Robolectric, with Session reset before every test, and checks
 * what it lays out and how it reacts to clicks. The quiz screens are tried both with their
 * built-in sample and with words passed in an Intent. ChooseOneInFour colours the tapped box,
 * WordsToSentence moves word tiles up and back, and WriteWord fills blanks from an on-screen
 * keyboard and checks the answer. The last tests only confirm that the drawing, main page, listen
 * screen and graph show their content.
 */
package com.talmeza.learnarabicdatabasecheck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jjoe64.graphview.GraphView;
import com.jjoe64.graphview.series.Series;
import com.talmeza.SliderWithFragments.Session;
import com.talmeza.database.LearnArabicDatabaseHelper;
import com.talmeza.recycler.dummyGraph;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

@RunWith(RobolectricTestRunner.class)
public class StandaloneScreensTest {
    @Before
    public void setUp() {
        Session.reset();
    }

    /**
     * Looks up the ids letter1 up to letterN, where N is WriteWord.lettersOfKeyBoard, and clicks
     * the first key whose label equals the letter. A letter found on no key fails the test.
     */
    private static void tapKey(WriteWord screen, String letter) {
        for (int i = 1; i <= WriteWord.lettersOfKeyBoard; i++) {
            View key = screen.findViewById(screen.getResources().getIdentifier("letter" + i, "id", screen.getPackageName()));
            if (((TextView) key).getText().toString().equals(letter)) {
                key.performClick();
                return;
            }
        }
        throw new AssertionError("no key " + letter);
    }

    @Test
    public void chooseOneInFourColoursTheTappedBoxAndPlaysTheWord() {
        ChooseOneInFour sample = Robolectric.setupActivity(ChooseOneInFour.class);
        assertEquals("مرحبا", Session.text(sample.getWindow().getDecorView(), R.id.coif_main_word));
        HashSet<String> shown = new HashSet<>();
        // Each BOXES entry is used as a pair: box[0] is the clickable container and box[1] the id
        // of the word text inside it.
        for (int[] box : Session.BOXES) {
            View container = sample.findViewById(box[0]);
            String word = Session.text(container, box[1]);
            shown.add(word);
            container.performClick();
            // Only the box holding hello, the right answer for the sample prompt, turns green;
            // every other box turns red.
            assertEquals(word.equals("hello") ? Color.GREEN : Color.RED, ((ColorDrawable) container.getBackground()).getColor());
        }
        assertEquals(new HashSet<>(Arrays.asList("hello", "great", "fine", "treat")), shown);
        // Tapping the main word plays it on playerWord, a different field from the player used by
        // the finger-painting screens.
        sample.findViewById(R.id.choose_one_in_four).performClick();
        assertTrue(LearnArabicDatabaseHelper.playerWord.isPlaying());

        // The extras supply the prompt, its language, the right answer, its audio file and the
        // four choices; the prompt shown and the green box then follow these extras.
        Intent intent = new Intent(Session.app(), ChooseOneInFour.class)
                .putExtra(ChooseOneInFour.INTENT_MAIN_WORD, "قطة")
                .putExtra(ChooseOneInFour.INTENT_LANGUAGE_OF_MAIN_WORD, "Arabic")
                .putExtra(ChooseOneInFour.INTENT_RIGHT_WORD, "cat")
                .putExtra(ChooseOneInFour.INTENT_AUDIO_STRING, "cat.mp3")
                .putStringArrayListExtra(ChooseOneInFour.INTENT_ALL_FOUR_WORDS, new ArrayList<>(Arrays.asList("dog", "cat", "cow", "fox")));
        ChooseOneInFour given = Robolectric.buildActivity(ChooseOneInFour.class, intent).setup().get();
        assertEquals("قطة", Session.text(given.getWindow().getDecorView(), R.id.coif_main_word));
        for (int[] box : Session.BOXES) {
            View container = given.findViewById(box[0]);
            if (Session.text(container, box[1]).equals("cat")) {
                container.performClick();
                assertEquals(Color.GREEN, ((ColorDrawable) container.getBackground()).getColor());
            }
        }
    }

    @Test
    public void wordsToSentenceLaysOutTilesAndMovesThemUpAndBack() {
        WordsToSentence screen = Robolectric.buildActivity(WordsToSentence.class).setup().visible().get();
        Session.idle(0);
        ViewGroup panel = screen.findViewById(R.id.parentPanel);
        ArrayList<String> tiles = new ArrayList<>();
        for (int i = 0; i < panel.getChildCount(); i++) tiles.add(((TextView) panel.getChildAt(i)).getText().toString());
        // The sample sentence gives three tiles in any order, so they are compared as a set.
        assertEquals(new HashSet<>(Arrays.asList("how", "are", "you")), new HashSet<>(tiles));
        assertEquals("كيف حالك", Session.text(screen.getWindow().getDecorView(), R.id.arrange_words_top_phrase));

        View how = panel.getChildAt(tiles.indexOf("how"));
        // Clicking a tile hides it but keeps its slot, and appends a copy as the panel's fourth
        // child (index 3). Clicking that copy removes it and shows the original again, leaving
        // three children.
        how.performClick();
        assertEquals(View.INVISIBLE, how.getVisibility());
        TextView top = (TextView) panel.getChildAt(3);
        assertEquals("how", top.getText().toString());
        top.performClick();
        assertEquals(View.VISIBLE, how.getVisibility());
        assertEquals(3, panel.getChildCount());
        // checkPositions takes a View, and passing null must not throw.
        screen.checkPositions(null);
    }

    @Test
    public void writeWordFillsBlanksFromItsKeysAndChecksTheWord() {
        WriteWord right = Robolectric.setupActivity(WriteWord.class);
        TextView blanks = right.findViewById(R.id.wwblankspaces);
        assertEquals("hello", Session.text(right.getWindow().getDecorView(), R.id.wwMainWord));
        // There is one "_ " pair per letter of the five-letter Arabic answer.
        assertEquals("_ _ _ _ _ ", blanks.getText().toString());
        HashSet<String> keys = new HashSet<>();
        for (int i = 1; i <= 11; i++) {
            keys.add(Session.text(right.getWindow().getDecorView(), right.getResources().getIdentifier("letter" + i, "id", right.getPackageName())));
        }
        // There are eleven distinct key labels, which include each of the answer's five letters.
        assertEquals(11, keys.size());
        assertTrue(keys.containsAll(Arrays.asList("م", "ر", "ح", "ب", "ا")));
        for (String letter : new String[]{"م", "ر", "ح", "ب", "ا"}) tapKey(right, letter);
        right.findViewById(R.id.wwCheckButton).performClick();
        assertEquals(View.VISIBLE, right.findViewById(R.id.wwCorrectImage).getVisibility());

        WriteWord wrong = Robolectric.setupActivity(WriteWord.class);
        tapKey(wrong, "ا");
        wrong.findViewById(R.id.wwCheckButton).performClick();
        TextView answer = wrong.findViewById(R.id.wwRightAnswer_tv);
        assertEquals(View.VISIBLE, answer.getVisibility());
        assertEquals("مرحبا", answer.getText().toString());
        assertEquals(Color.GREEN, answer.getCurrentTextColor());
        // A wrong answer shows the right word in green and strikes through the typed blanks.
        assertTrue((((TextView) wrong.findViewById(R.id.wwblankspaces)).getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
    }

    @Test
    public void writeWordKeysFillInOrderAndBackspaceErasesTheLastLetter() {
        WriteWord screen = Robolectric.setupActivity(WriteWord.class);
        TextView blanks = screen.findViewById(R.id.wwblankspaces);
        View backspace = screen.findViewById(R.id.wwbkspace);
        // Backspace on empty blanks changes nothing.
        backspace.performClick();
        assertEquals("_ _ _ _ _ ", blanks.getText().toString());
        tapKey(screen, "م");
        tapKey(screen, "ر");
        // Letters replace blanks from the front, so two typed letters leave three "_ " pairs.
        assertEquals("مر_ _ _ ", blanks.getText().toString());
        backspace.performClick();
        assertEquals("م_ _ _ _ ", blanks.getText().toString());
        // Six letters are typed for five blanks: the last one is ignored once every blank is
        // filled, leaving no underscores. Backspace then reopens only the final blank.
        for (String letter : new String[]{"ر", "ح", "ب", "ا", "م"}) tapKey(screen, letter);
        assertEquals("مرحبا", blanks.getText().toString());
        backspace.performClick();
        assertEquals("مرحب_ ", blanks.getText().toString());

        // With an Arabic prompt and the English answer cat, three blanks appear and the Arabic
        // keyboard is GONE.
        Intent arabicPrompt = new Intent(Session.app(), WriteWord.class).putExtra(WriteWord.INTENT_MAIN_WORD, "قطة")
                .putExtra(WriteWord.INTENT_RIGHT_WORD, "cat").putExtra(WriteWord.INTENT_MAIN_LANGUAGE, "Arabic");
        WriteWord arabic = Robolectric.buildActivity(WriteWord.class, arabicPrompt).setup().get();
        assertEquals("_ _ _ ", Session.text(arabic.getWindow().getDecorView(), R.id.wwblankspaces));
        assertEquals(View.GONE, arabic.findViewById(R.id.wwarabicKeyboard).getVisibility());
    }

    @Test
    public void drawingActivityShowsItsDrawnBitmap() {
        DrawingActivity screen = Robolectric.setupActivity(DrawingActivity.class);
        // The content view's first child is the ImageView, and its bitmap is 400 by 400.
        ImageView image = (ImageView) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        Bitmap drawn = ((BitmapDrawable) image.getDrawable()).getBitmap();
        assertEquals(400, drawn.getWidth());
        assertEquals(400, drawn.getHeight());
    }

    @Test
    public void mainPageAndListenAndChooseOpenTheirLayouts() {
        // For each layout, the first child under android.R.id.content is a TextView holding the
        // screen's title.
        assertEquals("Learn Arabic", ((TextView) ((ViewGroup) Robolectric.setupActivity(MainPage.class)
                .findViewById(android.R.id.content)).getChildAt(0)).getText().toString());
        assertEquals("Listen and Choose", ((TextView) ((ViewGroup) Robolectric.setupActivity(ListenAndChoose.class)
                .findViewById(android.R.id.content)).getChildAt(0)).getText().toString());
    }

    @Test
    public void dummyGraphShowsThreePoints() {
        dummyGraph screen = Robolectric.setupActivity(dummyGraph.class);
        // The first series spans x from 0 to 2 and y from 1 to 5.
        Series<?> series = ((GraphView) screen.findViewById(R.id.grapViewDummy)).getSeries().get(0);
        assertEquals(0, series.getLowestValueX(), 0);
        assertEquals(2, series.getHighestValueX(), 0);
        assertEquals(1, series.getLowestValueY(), 0);
        assertEquals(5, series.getHighestValueY(), 0);
    }
}
