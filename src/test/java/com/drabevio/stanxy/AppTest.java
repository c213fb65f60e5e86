/*
 * Drives the app under Robolectric by clicking its views as a user would, then checks the toasts,
 * tables, static lists and chart model that result. Main-screen tests enter points, units and CSV
 * imports through the same buttons and activity results the screen uses. Graph tests reach
 * GraphActivity only through openGraph, which builds it from the intent that Generate starts.
 * MainActivity and GlobalVar keep their lists in static fields that both screens read, so
 * clearSharedLists replaces them before every test. The chart is read back from the view placed in
 * llGraphLine, which keeps the dataset, renderer and types it was made with.
 */
package com.drabevio.stanxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import org.achartengine.GraphicalView;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.Arrays;

/** One test a job, through the screens as the app joins them. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * Tolerance for double comparisons of fitted coefficients and plotted points.
     */
    private static final double EPS = 1e-9;

    @Before
    public void clearSharedLists() {
        // Static lists would otherwise carry points from one test into the next; both
        // MainActivity's and GlobalVar's copies are replaced, since each screen reads its own.
        MainActivity.xList = new ArrayList<>();
        MainActivity.yList = new ArrayList<>();
        MainActivity.xUnitList = new ArrayList<>();
        MainActivity.yUnitList = new ArrayList<>();
        MainActivity.btnDeleteList = new ArrayList<>();
        MainActivity.csvXList = new ArrayList<>();
        MainActivity.csvYList = new ArrayList<>();
        GlobalVar.xList = new ArrayList<>();
        GlobalVar.yList = new ArrayList<>();
        GlobalVar.xUnitList = new ArrayList<>();
        GlobalVar.yUnitList = new ArrayList<>();
        GlobalVar.csvXList = new ArrayList<>();
        GlobalVar.csvYList = new ArrayList<>();
    }

    // ---- the main screen ----

    @Test
    public void addPointAddsRowAndClearsFields() {
        MainActivity main = startMain();
        addPoint(main, "1.5", "-2");

        TableLayout table = main.findViewById(R.id.table);
        // The table always has a header as child 0, so one point makes two children.
        assertEquals(2, table.getChildCount());
        TableRow row = (TableRow) table.getChildAt(1);
        assertEquals("1.5", text(row.getChildAt(0)));
        // Y is shown as its parsed double, so "-2" reads back as "-2.0", while "1.5" already has
        // that form.
        assertEquals("-2.0", text(row.getChildAt(1)));
        assertEquals("Delete", text(row.getChildAt(2)));
        assertEquals(Arrays.asList(1.5), MainActivity.xList);
        assertEquals(Arrays.asList(-2.0), MainActivity.yList);
        // Both entry fields are cleared once a point is accepted.
        assertEquals("", text(main.findViewById(R.id.editTextX)));
        assertEquals("", text(main.findViewById(R.id.editTextY)));

        // A main screen opened again starts with an empty table, and so with no hidden points.
        startMain();
        assertTrue(MainActivity.xList.isEmpty());
        assertTrue(MainActivity.btnDeleteList.isEmpty());
    }

    @Test
    public void addPointRejectsMissingOrBareSignInput() {
        MainActivity main = startMain();
        // An empty field is caught before the number check. A lone ".", a lone sign, or a sign
        // followed by "." is rejected per axis, each with its own message; the Y message has a
        // capital V.
        addPoint(main, "", "2");
        assertEquals("X/Y value is missing", ShadowToast.getTextOfLatestToast());
        addPoint(main, "1", "");
        assertEquals("X/Y value is missing", ShadowToast.getTextOfLatestToast());
        addPoint(main, ".", "2");
        assertEquals("Invalid input for X value", ShadowToast.getTextOfLatestToast());
        addPoint(main, "1", "-");
        assertEquals("Invalid input for Y Value", ShadowToast.getTextOfLatestToast());
        addPoint(main, "-.", "2");
        assertEquals("Invalid input for X value", ShadowToast.getTextOfLatestToast());
        addPoint(main, "1", "+.");
        assertEquals("Invalid input for Y Value", ShadowToast.getTextOfLatestToast());
        // No rejected attempt added a row or a list entry: only the header remains.
        assertEquals(1, ((TableLayout) main.findViewById(R.id.table)).getChildCount());
        assertTrue(MainActivity.xList.isEmpty());
        assertTrue(MainActivity.yList.isEmpty());
    }

    @Test
    public void deleteRemovesExactlyThatRowsPoint() {
        MainActivity main = startMain();
        addPoint(main, "1", "10");
        addPoint(main, "2", "20");
        addPoint(main, "3", "30");
        TableLayout table = main.findViewById(R.id.table);

        ((TableRow) table.getChildAt(2)).getChildAt(2).performClick();

        // Clicking the Delete cell of child 2, the point (2, 20), leaves the header plus two rows.
        // The later row moves up, and the same index goes from both xList and yList.
        assertEquals(3, table.getChildCount());
        assertEquals("3.0", text(((TableRow) table.getChildAt(2)).getChildAt(0)));
        assertEquals(Arrays.asList(1.0, 3.0), MainActivity.xList);
        assertEquals(Arrays.asList(10.0, 30.0), MainActivity.yList);
    }

    @Test
    public void unitsAreSetReplacedAndRequired() {
        MainActivity main = startMain();
        // An empty X unit is refused and leaves both unit lists empty, so a half-entered pair is
        // not stored.
        setUnits(main, "", "m");
        assertEquals("X/Y unit is not entered", ShadowToast.getTextOfLatestToast());
        assertTrue(MainActivity.xUnitList.isEmpty());
        assertTrue(MainActivity.yUnitList.isEmpty());

        setUnits(main, "s", "m");
        assertEquals("Successfully set X/Y Units", ShadowToast.getTextOfLatestToast());
        // A second submit replaces the first pair rather than appending, leaving one entry in each
        // list.
        setUnits(main, "h", "km");
        assertEquals(Arrays.asList("h"), MainActivity.xUnitList);
        assertEquals(Arrays.asList("km"), MainActivity.yUnitList);
    }

    @Test
    public void importedCsvIsListedAndConfirmedIntoTheTable() throws Exception {
        MainActivity main = startMain();
        // The picked URIs below name data/points.csv, so the file is written there under external
        // storage first.
        File csv = new File(Environment.getExternalStorageDirectory(), "data/points.csv");
        csv.getParentFile().mkdirs();
        try (FileWriter writer = new FileWriter(csv)) {
            // Three lines, the first a header: all three are listed, but only the numeric ones
            // reach the table.
            writer.write("x,y\n1,2\n3,4.5\n");
        }

        // Import is expected to start a picker for a result, with request code 1, type text/csv
        // and ACTION_GET_CONTENT.
        main.findViewById(R.id.btnImport).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(main).getNextStartedActivityForResult();
        Intent request = asked.intent;
        assertEquals(1, asked.requestCode);
        assertEquals("text/csv", request.getType());
        assertEquals(Intent.ACTION_GET_CONTENT, request.getAction());

        Intent picked = new Intent().setDataAndType(
                Uri.parse("file:///storage/emulated/0/data/points.csv"), "text/csv");
        // Delivering the pick as the activity's result, with a typed file URI, makes the screen
        // read and list the CSV.
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, picked);

        ListView list = main.findViewById(R.id.list_view);
        assertEquals(3, list.getAdapter().getCount());
        View row = list.getAdapter().getView(2, null, list);
        assertEquals("3", text(row.findViewById(R.id.itemX)));
        assertEquals("4.5", text(row.findViewById(R.id.itemY)));

        // Pressing Confirm twice still adds each imported point once: header plus two rows, with
        // xList gaining 1 and 3 but not the header's x.
        main.findViewById(R.id.btnCfm).performClick();
        main.findViewById(R.id.btnCfm).performClick();
        assertEquals(3, ((TableLayout) main.findViewById(R.id.table)).getChildCount());
        assertEquals(Arrays.asList(1.0, 3.0), MainActivity.xList);
        assertEquals(Arrays.asList(2.0, 4.5), MainActivity.yList);

        // With no type on the result, the path comes from the media provider's DATA column.
        try (FileWriter writer = new FileWriter(csv)) {
            writer.write("7,8\n");
        }
        // Registers MediaPathProvider under the authority media, so the content URI below resolves
        // to its cursor.
        Robolectric.setupContentProvider(MediaPathProvider.class, "media");
        shadowOf(main).receiveResult(request, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/file/1")));
        // Only the rewritten file's single line is listed, so a new import replaces the earlier
        // list.
        assertEquals(1, list.getAdapter().getCount());
        main.findViewById(R.id.btnCfm).performClick();
        assertEquals(Arrays.asList(1.0, 3.0, 7.0), MainActivity.xList);

        // A document picked through a provider is read from its content URI.
        Uri document = Uri.parse("content://documents/document/9");
        // The shadow resolver hands back this stream when the document URI is opened.
        shadowOf(main.getContentResolver()).registerInputStream(document,
                new ByteArrayInputStream("5,6\n".getBytes()));
        shadowOf(main).receiveResult(request, Activity.RESULT_OK,
                new Intent().setDataAndType(document, "text/csv"));
        main.findViewById(R.id.btnCfm).performClick();
        // After 2 and 4.5, yList gains 8 from the provider import and 6 from the document import.
        assertEquals(Arrays.asList(2.0, 4.5, 8.0, 6.0), MainActivity.yList);
    }

    @Test
    public void generateChecksPointsAndUnitsThenStartsTheGraph() {
        MainActivity main = startMain();
        View generate = main.findViewById(R.id.btnGenerate);
        // Generate checks in this order: points present, units set, then at least two points. Each
        // failure shows its own toast.
        generate.performClick();
        assertEquals("X and/or Y value is missing", ShadowToast.getTextOfLatestToast());
        addPoint(main, "1", "10");
        generate.performClick();
        assertEquals("Enter X and Y Units", ShadowToast.getTextOfLatestToast());
        setUnits(main, "s", "m");
        generate.performClick();
        assertEquals("Please enter more X/Y values", ShadowToast.getTextOfLatestToast());
        // None of the three refused presses started an activity.
        assertEquals(null, shadowOf(main).getNextStartedActivity());

        addPoint(main, "2", "20");
        generate.performClick();
        // With two points, the graph screen starts, the points are copied into GlobalVar, and
        // their count is stored in arraySize.
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(GraphActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(Arrays.asList(1.0, 2.0), GlobalVar.xList);
        assertEquals(Arrays.asList(10.0, 20.0), GlobalVar.yList);
        assertEquals(2, GlobalVar.arraySize);

        ((Switch) main.findViewById(R.id.switchButton)).setChecked(true);
        generate.performClick();
        // With the switch on, Y values go into GlobalVar.xList and X values into GlobalVar.yList,
        // swapping the axes.
        assertEquals(Arrays.asList(10.0, 20.0), GlobalVar.xList);
        assertEquals(Arrays.asList(1.0, 2.0), GlobalVar.yList);
    }

    @Test
    public void aboutUsMenuOpensAndClosesItsDialog() {
        MainActivity main = startMain();
        // action_settings on the main screen opens AboutUsDlg, and its btOk button closes it.
        shadowOf(main).clickMenuItem(R.id.action_settings);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof AboutUsDlg);
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btOk).performClick();
        assertFalse(dialog.isShowing());
    }

    // ---- the graph screen ----

    @Test
    public void graphFitsTheLineAndPlotsDataAndBestFit() {
        // The points (2,4), (1,2) and (3,6) lie on y = 2x, so the slope formulaA is 2 and the
        // intercept formulaB is 0.
        GraphActivity graph = openGraph("2", "1", "3", "4", "2", "6");
        assertEquals(2.0, graph.formulaA, EPS);
        assertEquals(0.0, graph.formulaB, EPS);

        XYMultipleSeriesDataset dataset = chart(graph).getDataset();
        // Series 0 holds the data in entry order. Series 1 holds the fit from the smallest to the
        // largest x, (1,2) to (3,6), and types[1] marks it as a Line.
        assertEquals(3, dataset.getSeriesCount());
        assertPoints(dataset.getSeriesAt(0), 2, 4, 1, 2, 3, 6);
        assertPoints(dataset.getSeriesAt(1), 1, 2, 3, 6);
        assertEquals("Line", chart(graph).getTypes()[1]);
        // The units set in openGraph become the axis titles.
        assertEquals("s", chart(graph).getRenderer().getXTitle());
        assertEquals("m", chart(graph).getRenderer().getYTitle());
    }

    @Test
    public void graphPutsARepeatedXIntoItsOwnSeries() {
        // The points are (1,2), (1,3) and (3,6). The repeated x = 1 goes to its own series, making
        // four. The fit over all three has slope 42/24 = 1.75 and intercept 11/3 - 1.75*5/3 =
        // 0.75, so it gives 2.5 at x = 1 and 6 at x = 3.
        GraphActivity graph = openGraph("1", "1", "3", "2", "3", "6");
        XYMultipleSeriesDataset dataset = chart(graph).getDataset();
        assertEquals(4, dataset.getSeriesCount());
        assertPoints(dataset.getSeriesAt(0), 1, 2, 3, 6);
        assertPoints(dataset.getSeriesAt(1), 1, 3);
        assertPoints(dataset.getSeriesAt(2), 1, 2.5, 3, 6);
    }

    @Test
    public void predictSolvesYFromXAndXFromY() {
        // On y = 2x, X 5 gives Y 10 and Y 7 gives X 3.5, each shown with two decimals after a
        // leading space.
        GraphActivity graph = openGraph("1", "2", "3", "2", "4", "6");
        predict(graph, R.id.radioX, "5");
        assertEquals(" Y: 10.00", text(graph.findViewById(R.id.resultXY)));
        predict(graph, R.id.radioY, "7");
        assertEquals(" X: 3.50", text(graph.findViewById(R.id.resultXY)));
        predict(graph, R.id.radioX, "5");
        assertEquals(" Y: 10.00", text(graph.findViewById(R.id.resultXY)));

        XYMultipleSeriesDataset dataset = chart(graph).getDataset();
        // The last series holds each predicted point once: predicting X 5 a second time adds no
        // third point.
        assertPoints(dataset.getSeriesAt(dataset.getSeriesCount() - 1), 5, 10, 3.5, 7);
    }

    @Test
    public void predictNeedsAnAxisAndAValue() {
        GraphActivity graph = openGraph("1", "2", "3", "2", "4", "6");
        // radioId 0 clicks no radio button, so no axis is selected.
        predict(graph, 0, "5");
        assertEquals("Select X/Y", ShadowToast.getTextOfLatestToast());
        predict(graph, R.id.radioX, "");
        assertEquals("X value is invalid/not entered", ShadowToast.getTextOfLatestToast());
        predict(graph, R.id.radioY, "-.");
        assertEquals("Y value is invalid/not entered", ShadowToast.getTextOfLatestToast());
        // None of the refused predictions added a point to GlobalVar.xList.
        assertEquals(3, GlobalVar.xList.size());
    }

    @Test
    public void predictOnAFlatLineNeedsAValue() {
        // Y is 5 at every x, so the slope formulaA is exactly 0; only the input messages are
        // checked on such a line.
        GraphActivity graph = openGraph("1", "2", "3", "5", "5", "5");
        assertEquals(0.0, graph.formulaA, 0.0);
        predict(graph, R.id.radioX, "");
        assertEquals("X value is invalid/not entered", ShadowToast.getTextOfLatestToast());
        predict(graph, R.id.radioY, ".");
        assertEquals("Y value is invalid/not entered", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void contrastThemeAndSeekBarRedrawTheChart() {
        GraphActivity graph = openGraph("1", "2", "3", "2", "4", "6");
        assertEquals(Color.WHITE, chart(graph).getRenderer().getBackgroundColor());

        ((Spinner) graph.findViewById(R.id.btnDropdownTheme)).setSelection(1);
        // Spinner selection is reported through a message posted to the main looper, so the looper
        // is drained before Submit is pressed.
        shadowOf(Looper.getMainLooper()).idle();
        graph.findViewById(R.id.btnSubmitTheme).performClick();
        assertEquals(Color.BLACK, chart(graph).getRenderer().getBackgroundColor());

        ((SeekBar) graph.findViewById(R.id.seekBar1)).setProgress(5);
        // SeekBar progress 5 is expected to set the renderer's point size to 15.
        assertEquals(15f, chart(graph).getRenderer().getPointSize(), 0f);
    }

    @Test
    public void statisticsMenuShowsRSquaredAndFormula() {
        GraphActivity graph = openGraph("1", "2", "3", "2", "4", "6");
        shadowOf(graph).clickMenuItem(R.id.action_settings);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // On the exact line y = 2x, R² shows as 1.00 and the zero intercept is written ".00", with
        // no leading zero.
        assertEquals("R\u00B2 = 1.00", text(dialog.findViewById(R.id.tvRSquared)));
        assertEquals("y = (2.00)x +(.00)", text(dialog.findViewById(R.id.tvFormula)));
        dialog.findViewById(R.id.dialogMeasure_close).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void backFromGraphDropsPredictedPoints() {
        GraphActivity graph = openGraph("1", "2", "3", "2", "4", "6");
        predict(graph, R.id.radioX, "5");
        // The predicted point was added to MainActivity.xList, making four.
        assertEquals(4, MainActivity.xList.size());

        graph.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));

        // Back restores the three entered points, removing the predicted one from both lists.
        assertEquals(Arrays.asList(1.0, 2.0, 3.0), MainActivity.xList);
        assertEquals(Arrays.asList(2.0, 4.0, 6.0), MainActivity.yList);
    }

    // ---- helpers ----

    /** Answers a media query with the DATA column holding the CSV file's storage path. */
    public static class MediaPathProvider extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // MatrixCursor.addRow needs one value per column, so the query must ask for exactly
            // one column, the path.
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[] {"/storage/emulated/0/data/points.csv"});
            return cursor;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    /**
     * setup() runs the activity through create, start, resume and visible, so its views exist and
     * respond to clicks.
     */
    private static MainActivity startMain() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Strings go in unchanged, so tests can pass empty or malformed text.
     */
    private static void addPoint(MainActivity main, String x, String y) {
        ((EditText) main.findViewById(R.id.editTextX)).setText(x);
        ((EditText) main.findViewById(R.id.editTextY)).setText(y);
        main.findViewById(R.id.button1).performClick();
    }

    private static void setUnits(MainActivity main, String x, String y) {
        ((EditText) main.findViewById(R.id.editUnitX)).setText(x);
        ((EditText) main.findViewById(R.id.editUnitY)).setText(y);
        main.findViewById(R.id.btnUnitSubmit).performClick();
    }

    /** Enters three points and units on the main screen, presses Generate and opens the graph. */
    private static GraphActivity openGraph(String x1, String x2, String x3, String y1, String y2, String y3) {
        // The arguments are all X values, then all Y values, so the points are (x1, y1), (x2, y2),
        // (x3, y3).
        MainActivity main = startMain();
        addPoint(main, x1, y1);
        addPoint(main, x2, y2);
        addPoint(main, x3, y3);
        setUnits(main, "s", "m");
        main.findViewById(R.id.btnGenerate).performClick();
        // If Generate refused, no activity was started and this is null.
        Intent started = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(GraphActivity.class, started).setup().get();
    }

    private static void predict(GraphActivity graph, int radioId, String value) {
        if (radioId != 0) {
            graph.findViewById(radioId).performClick();
        }
        ((EditText) graph.findViewById(R.id.editTextInput)).setText(value);
        graph.findViewById(R.id.btnCalculate).performClick();
    }

    private static GraphicalView chart(GraphActivity graph) {
        // The chart must be the first child of llGraphLine; the cast fails if anything else is
        // placed there first.
        return (GraphicalView) ((LinearLayout) graph.findViewById(R.id.llGraphLine)).getChildAt(0);
    }

    /**
     * xy lists points as flat x, y pairs; the count is checked first, so exactly the expected
     * points are compared.
     */
    private static void assertPoints(XYSeries series, double... xy) {
        assertEquals(xy.length / 2, series.getItemCount());
        for (int i = 0; i < series.getItemCount(); i++) {
            assertEquals(xy[2 * i], series.getX(i), EPS);
            assertEquals(xy[2 * i + 1], series.getY(i), EPS);
        }
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }
}
