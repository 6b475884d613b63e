/*
 * Covers the pages reached through the side menu: refuellings, occurrences and their chat,
 * schedules with their requests, inspections and dealer branches. setUp seeds the ApiServer with
 * records for one vehicle, signs in, builds the home screen and waits until the synced local store
 * holds them. open() clicks a menu row and, when that starts another HeadedActivity, swaps the
 * home field to it, so later row and dialog lookups read the new screen. Rows are built afresh
 * from each page's adapter and flattened to their texts joined by " | ", which is the form most
 * assertions compare. What the app sends is checked in the server's lists, in the order the
 * records arrived.
 */
package cc.brilavel.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.joda.time.DateTime;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cc.brilavel.customer.activities.ChatActivity;
import cc.brilavel.customer.activities.HeadedActivity;
import cc.brilavel.customer.activities.OccurrenceChatActivity;
import cc.brilavel.customer.activities.ScheduleChatActivity;
import cc.brilavel.customerdata.AppData;
import cc.brilavel.meufiatbrasil.R;

/**
 * Refuellings, occurrences and their chat, schedules, inspections and dealer, each reached through
 * the side menu while signed in (stored token) as the stand-in's customer.
 */
@RunWith(RobolectricTestRunner.class)
public class PagesTest {
    /**
     * CHAT ties the open occurrence to its seeded message, OPEN is the undated schedule that the
     * seeded request belongs to, and CENTRO is the branch both seeded schedules use; SCHEDULE_CHAT
     * is the chat id the schedule chat test expects its sent message to carry.
     */
    static final String VEHICLE = "02acb798-a627-4095-8002-d744eb134e8e",
            CENTRO = "6bad61a2-7bcb-4c6f-84eb-c0c2d415494c", OPEN = "c3d4e5f6-a7b8-4c9d-8e0f-1a2b3c4d5e6f",
            CHAT = "0b6a3f7e-2c1d-4e8f-9a0b-1c2d3e4f5a6b", SCHEDULE_CHAT = "e6694f38-47f9-4d83-b360-935802ddafb9";
    /**
     * Replaced by open() and by the chat test whenever a new HeadedActivity is built.
     */
    HeadedActivity home;

    @Before
    public void setUp() throws Exception {
        Harness.startServer();
        // Map images on dealer rows are then loaded from the test server.
        System.setProperty("maps.url", Harness.server.url() + "/map.png");
        seed("refuelling", "fuelId:2,km:15000,totalPrice:200.0,unitPrice:5.0,dateCreated:'2024-03-05T12:00:00Z'");
        seed("occurrence", "subject:'Barulho na suspensão',occurrenceStatusId:6,solvedToDealer:true,active:true,dateCreated:'2024-03-01T12:00:00Z'");
        // The agent's account name is what the chat header and the occurrence row show as the
        // consultant.
        seed("occurrence", "subject:'Luz do painel acesa',chatId:'" + CHAT + "',occurrenceStatusId:2,active:true,agent:{account:{name:'Carlos Lima'}},dateCreated:'2024-03-03T12:00:00Z'");
        seed("message", "chatId:'" + CHAT + "',content:'A luz acendeu ontem',accountId:'" + Harness.CUSTOMER + "',dateCreated:'2024-03-03T12:00:00Z'");
        seed("schedule", "dateScheduled:'2024-02-10T12:00:00Z',branchId:'" + CENTRO + "',branchName:'Zona Sul',consultantName:'Rita Dias'");
        // No date, so this schedule is the one new requests are added to.
        seed("schedule", "id:'" + OPEN + "',branchId:'" + CENTRO + "'");
        seed("schedulerequest", "scheduleId:'" + OPEN + "',inspectionId:'b1f1e72b-c5d4-4696-bef5-9a336c8abf2b',subject:'Revisão de 10.000 km',dateCreated:'2024-03-04T12:00:00Z'");
        // Built only after seeding, so the sign-in sync pulls these records.
        home = Robolectric.buildActivity(HeadedActivity.class, Harness.signInIntent(Harness.CUSTOMER)).setup().get();
        // The message and schedule counts are above those seeded here, so the local store also
        // holds records the server already had; all five counts must match before any test runs.
        Harness.waitFor(() -> AppData.uow().refuellings().getAll().size() == 1 && AppData.uow().occurrences().getAll().size() == 2
                && AppData.uow().messages().getAll().size() == 2 && AppData.uow().schedules().getAll().size() == 3
                && AppData.uow().scheduleRequests().getAll().size() == 1);
    }

    @After
    public void tearDown() {
        Harness.stopServer();
    }

    private static void seed(String entity, String fields) {
        // Gson's parser here accepts unquoted keys and single quotes, e.g. seed("refuelling",
        // "fuelId:2") posts {vehicleId:'…',fuelId:2}.
        Harness.server.put(entity, new JsonParser().parse("{vehicleId:'" + VEHICLE + "'," + fields + "}").getAsJsonObject());
    }

    /** Taps the side menu row with this name; a HeadedActivity it starts becomes the page shown. */
    private void open(String name) throws Exception {
        ListView menu = home.findViewById(R.id.left_drawer);
        // Rows come from the adapter rather than the ListView's children, so an entry outside the
        // drawer's laid-out area is still clicked.
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            View row = menu.getAdapter().getView(i, null, menu);
            if (Harness.texts(row).contains(name))
                row.performClick();
        }
        Harness.idle();
        // Popping the next started intent keeps a stale one from being taken by a later open() or
        // nextStarted().
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // A menu entry that only switches controllers starts nothing, and home stays the same
        // activity.
        if (next != null)
            home = Robolectric.buildActivity(HeadedActivity.class, next).setup().get();
        Harness.idle();
    }

    /** Each row of a page (the tab strip placeholder included) as its texts joined by " | ". */
    private List<String> rows(int page) {
        // Index 0 is the tab strip placeholder on tabbed pages, so the first record is usually at
        // index 1.
        return texts(home.getPagerAdapter().getHeadedFragment(page).getListAdapter());
    }

    private View row(int page, String text) {
        ListAdapter adapter = home.getPagerAdapter().getHeadedFragment(page).getListAdapter();
        for (int i = 0; i < adapter.getCount(); i++)
            if (Harness.texts(adapter.getView(i, null, null)).contains(text))
                return adapter.getView(i, null, null);
        // The failure message lists the page's rows to show what was there instead.
        throw new AssertionError(text + " not in " + rows(page));
    }

    /** Each row of a list as its texts joined by " | ", with no-break spaces as plain ones. */
    private static List<String> texts(ListAdapter adapter) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++)
            out.add(String.join(" | ", Harness.texts(adapter.getView(i, null, null))).replace('\u00a0', ' '));
        return out;
    }

    /** The list dialog shown last, once it is there (after the loading dialog for candidates). */
    private static MaterialDialog listDialog() throws Exception {
        // A list dialog opened after a loading dialog becomes the latest only once loading ends,
        // so the wait requires a list view.
        Harness.waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog
                && ((MaterialDialog) ShadowDialog.getLatestDialog()).getListView() != null);
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    private static List<String> items(MaterialDialog dialog) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < dialog.getListView().getAdapter().getCount(); i++)
            out.add(dialog.getListView().getAdapter().getItem(i).toString());
        return out;
    }

    private static <T extends View> T field(MaterialDialog dialog, int id) {
        return dialog.getCustomView().findViewById(id);
    }

    private static void type(MaterialDialog dialog, int id, String text) {
        ((EditText) field(dialog, id)).setText(text);
    }

    private static String error(MaterialDialog dialog, int id) {
        // String.valueOf turns a field with no error into "null" instead of throwing.
        return String.valueOf(((EditText) field(dialog, id)).getError());
    }

    private static void pickDate(MaterialDialog dialog, DateTime date) {
        field(dialog, R.id.dateOverlay).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months start at 0 and Joda's at 1, so March is passed as 2.
        picker.updateDate(date.getYear(), date.getMonthOfYear() - 1, date.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Harness.idle();
    }

    @Test
    public void refuellingsListAndAddAtStation() throws Exception {
        open("Abastecimentos");
        // 40,0 L is derived as total over unit price, 200 / 5, and fuelId 2 shows as G.
        assertEquals(Arrays.asList("G | 05 / mar. | R$ 200,00 | 40,0 L | R$ 5,00"), rows(0));

        home.findViewById(R.id.fab).performClick();
        Harness.idle();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        // The Aurora is flex: ethanol and gasoline only.
        assertEquals(Arrays.asList(View.VISIBLE, View.VISIBLE, View.GONE, View.GONE), Arrays.asList(
                field(dialog, R.id.ethanol).getVisibility(), field(dialog, R.id.gasoline).getVisibility(),
                field(dialog, R.id.cng).getVisibility(), field(dialog, R.id.diesel).getVisibility()));

        EditText km = field(dialog, R.id.km);
        // The Done action on the km field submits the form, the same as a save button.
        km.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("Informe o preço total", error(dialog, R.id.totalPrice));
        assertEquals("Informe o preço por litro", error(dialog, R.id.unitPrice));
        assertEquals("Informe sua quilometragem atual", error(dialog, R.id.km));
        assertEquals("Selecione o tipo de combustível", ShadowToast.getTextOfLatestToast());

        // Digits are read with two implied decimals: "15000" is sent as 150.0 and "600" as 6.0.
        type(dialog, R.id.totalPrice, "15000");
        type(dialog, R.id.unitPrice, "600");
        type(dialog, R.id.km, "18500");
        field(dialog, R.id.ethanol).performClick();
        // A date two days ahead is rejected with a toast and the dialog stays open.
        pickDate(dialog, DateTime.now().plusDays(2));
        km.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("Selecione uma data passada", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        pickDate(dialog, DateTime.now());
        field(dialog, R.id.atGasStation).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // Every provider gets the same fix, so the location reaches whichever one the app listens
        // to.
        for (String provider : locations.getAllProviders()) {
            Location location = new Location(provider);
            location.setLatitude(-23.56);
            location.setLongitude(-46.65);
            location.setTime(System.currentTimeMillis());
            shadowOf(locations).simulateLocation(location);
        }
        Harness.idle();
        km.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // Two refuellings means the seeded one plus this one, and saving it also posts its km as
        // an odometer reading.
        Harness.waitFor(() -> Harness.server.list("refuelling").size() == 2 && Harness.server.list("odometer").size() == 1);

        JsonObject sent = Harness.server.list("refuelling").get(1);
        // The ethanol button sends fuelId 1, shown as E in the row.
        assertEquals(1, sent.get("fuelId").getAsInt());
        assertEquals(150.0, sent.get("totalPrice").getAsDouble(), 0);
        assertEquals(6.0, sent.get("unitPrice").getAsDouble(), 0);
        assertEquals(-23.56, sent.get("latitude").getAsDouble(), 0);
        assertEquals(-46.65, sent.get("longitude").getAsDouble(), 0);
        assertEquals(18500, Harness.server.list("odometer").get(0).get("km").getAsInt());
        assertFalse(dialog.isShowing());
        // The row's 25,0 L is 150 / 6; " | Enviando..." is removed because the row may still show
        // its sending state.
        assertEquals("E | " + DateTime.now().toString("dd / MMM") + " | R$ 150,00 | 25,0 L | R$ 6,00",
                rows(0).get(0).replace(" | Enviando...", ""));
    }

    @Test
    public void occurrencesAddValidatesSavesAndCancels() throws Exception {
        open("Ocorrências");
        assertEquals("Em andamento", home.getPagerAdapter().getPageTitle(0));
        assertEquals("Finalizados", home.getPagerAdapter().getPageTitle(1));
        // Row 0 is the tab strip placeholder, so the size of 2 means one occurrence on each page.
        assertTrue(rows(0).get(1).startsWith("Luz do painel acesa"));
        assertEquals(2, rows(0).size());
        assertTrue(rows(1).get(1).startsWith("Barulho na suspensão"));
        // The status 6 occurrence solved at the dealer is listed as finished with no consultant.
        assertTrue(rows(1).get(1).endsWith("Encerrada | Sem consultor"));
        assertEquals(2, rows(1).size());

        home.findViewById(R.id.fab).performClick();
        Harness.idle();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        // "Pneu" and "Furado" are both rejected as too short, each field with its own error, and
        // the dialog stays open.
        type(dialog, R.id.subject, "Pneu");
        type(dialog, R.id.message, "Furado");
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals("Seja mais específico", error(dialog, R.id.subject));
        assertEquals("Seja mais específico", error(dialog, R.id.message));
        assertTrue(dialog.isShowing());

        type(dialog, R.id.subject, "Pneu furado");
        type(dialog, R.id.message, "Pneu traseiro furado");
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        // Saving posts the occurrence and its first message, taking each list from 2 to 3.
        Harness.waitFor(() -> Harness.server.list("occurrence").size() == 3 && Harness.server.list("message").size() == 3);
        JsonObject sent = Harness.server.list("occurrence").get(2);
        assertEquals("Pneu furado", sent.get("subject").getAsString());
        // The occurrence's chatId must match the nested chat's id, and the first message is sent
        // to that chat.
        assertEquals(sent.get("chatId"), sent.getAsJsonObject("chat").get("id"));
        assertEquals("Pneu traseiro furado", Harness.server.list("message").get(2).get("content").getAsString());
        assertEquals(sent.get("chatId"), Harness.server.list("message").get(2).get("chatId"));

        // A long press, finger down and up again, offers the menu and doesn't open the chat too.
        View entry = row(0, "Pneu furado").findViewById(R.id.entry);
        // Down at 0 ms, a full second idled, then up at 1000 ms makes a long press that releases
        // afterwards.
        entry.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        entry.dispatchTouchEvent(MotionEvent.obtain(0, 1000, MotionEvent.ACTION_UP, 5, 5, 0));
        Harness.idle();
        // No activity was started, so the release did not also open the chat.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        MaterialDialog menu = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals(Arrays.asList("Cancelar"), items(menu));
        menu.getListView().performItemClick(null, 0, 0);
        // Cancelling removes the occurrence on the server, back to the two seeded ones.
        Harness.waitFor(() -> Harness.server.list("occurrence").size() == 2);
        assertFalse(rows(0).toString().contains("Pneu furado"));
    }

    @Test
    public void occurrenceChatShowsSendsAndGoesBackToItsOwnTabs() throws Exception {
        open("Ocorrências");
        row(0, "Luz do painel acesa").findViewById(R.id.entry).performClick();
        Harness.idle();
        // The click started the chat activity; it is built here from that intent.
        ChatActivity chat = Robolectric.buildActivity(OccurrenceChatActivity.class, Harness.nextStarted()).setup().get();
        Harness.idle();
        List<String> shown = Harness.texts(chat.getWindow().getDecorView());
        // Header texts include the subject, the vehicle line, the status and the agent's name.
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("Luz do painel acesa", "AURORA  |  ABC1D23", "Em análise", "Carlos Lima")));
        assertTrue(texts(((ListView) chat.findViewById(R.id.messages)).getAdapter()).get(0).startsWith("A luz acendeu ontem"));
        sendsAndShows(chat, "Pode ser amanhã?", CHAT);

        // Back does not just finish: it starts HeadedActivity with the occurrence controller named
        // in an extra.
        chat.onBackPressed();
        Harness.idle();
        Intent back = Harness.nextStarted();
        assertEquals(HeadedActivity.class.getName(), back.getComponent().getClassName());
        assertEquals("OccurrenceController", back.getStringExtra("controller"));

        // The occurrences screen it starts shows its own tab titles after another screen's.
        home = Robolectric.buildActivity(HeadedActivity.class, back).setup().get();
        // Going to schedules and back checks that the occurrence tab titles are set again, not
        // left from the other page.
        open("Agendamentos");
        assertEquals("Próximos", home.getPagerAdapter().getPageTitle(0));
        open("Ocorrências");
        assertEquals("Em andamento", home.getPagerAdapter().getPageTitle(0));
        assertEquals("Finalizados", home.getPagerAdapter().getPageTitle(1));
    }

    @Test
    public void scheduleChatOpensFromItsRowShowsAndSends() throws Exception {
        open("Agendamentos");
        // The upcoming schedule's row shows the consultant's name, and clicking it opens that
        // schedule's chat.
        row(0, "Carlos Lima").performClick();
        Harness.idle();
        ChatActivity chat = Robolectric.buildActivity(ScheduleChatActivity.class, Harness.nextStarted()).setup().get();
        Harness.idle();
        List<String> shown = texts(((ListView) chat.findViewById(R.id.messages)).getAdapter());
        // The schedule chat holds one message, shown with its sender's name first.
        assertEquals(1, shown.size());
        assertTrue(shown.get(0).startsWith("Carlos Lima | Seu agendamento está confirmado."));
        sendsAndShows(chat, "Posso chegar às 9h?", SCHEDULE_CHAT);
    }

    /** Sends a message from the chat screen: it reaches the stand-in and shows under the first. */
    private static void sendsAndShows(ChatActivity chat, String text, String chatId) throws Exception {
        ((EditText) chat.findViewById(R.id.messageInput)).setText(text);
        chat.findViewById(R.id.submit).performClick();
        // setUp left two messages in the store, so the server's third entry is the one just sent.
        Harness.waitFor(() -> Harness.server.list("message").size() == 3);
        JsonObject sent = Harness.server.list("message").get(2);
        assertEquals(text, sent.get("content").getAsString());
        assertEquals(chatId, sent.get("chatId").getAsString());
        ListView messages = chat.findViewById(R.id.messages);
        // The chat list grows from its earlier message to two once the sent one shows.
        Harness.waitFor(() -> messages.getAdapter().getCount() == 2);
        assertTrue(texts(messages.getAdapter()).get(1).startsWith(text));
    }

    @Test
    public void schedulesTabsRequestAndRemove() throws Exception {
        open("Agendamentos");
        assertEquals(Arrays.asList("Próximos", "Solicitados", "Arquivados"), Arrays.asList(home.getPagerAdapter().getPageTitle(0),
                home.getPagerAdapter().getPageTitle(1), home.getPagerAdapter().getPageTitle(2)));
        // The upcoming tab shows the branch and consultant; the archived tab shows the past
        // schedule with its branch name.
        assertTrue(rows(0).get(1).endsWith("Centro | Carlos Lima"));
        assertTrue(rows(1).get(1).startsWith("Revisão | Revisão de 10.000 km"));
        assertTrue(rows(2).get(1).endsWith("Zona Sul | Rita Dias"));

        home.findViewById(R.id.fab).performClick();
        // The fab opens a loading dialog first, then the candidate list; listDialog waits for the
        // latter.
        MaterialDialog dialog = listDialog();
        // The 10.000 km inspection is already requested on the undated schedule.
        assertEquals(Arrays.asList("Revisão de 20.000 km", "Luz do painel acesa"), items(dialog));
        // Both candidates are picked, so two requests are posted and the server's list goes from 1
        // to 3.
        dialog.setSelectedIndices(new Integer[] {0, 1});
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        Harness.waitFor(() -> Harness.server.list("schedulerequest").size() == 3);
        JsonObject schedule = Harness.server.get("schedule", OPEN);
        assertEquals(2, schedule.getAsJsonArray("scheduleRequest").size());
        assertTrue(schedule.toString().contains("\"subject\":\"Revisão de 20.000 km\""));
        assertTrue(schedule.toString().contains("\"subject\":\"Luz do painel acesa\""));
        Harness.idle();
        // After the request the pager moves to the requested tab.
        assertEquals(1, home.getPager().getCurrentItem());
        // row() throws when the text is missing, so this call alone checks the new request is
        // listed.
        row(1, "Revisão de 20.000 km");

        row(1, "Luz do painel acesa").performLongClick();
        Harness.idle();
        MaterialDialog menu = (MaterialDialog) ShadowDialog.getLatestDialog();
        // A request's long-press menu offers only removal.
        assertEquals(Arrays.asList("Remover"), items(menu));
        menu.getListView().performItemClick(null, 0, 0);
        Harness.waitFor(() -> Harness.server.list("schedulerequest").size() == 2);
        assertFalse(rows(1).toString().contains("Luz do painel acesa"));
    }

    @Test
    public void inspectionsListAndCalendarButton() throws Exception {
        open("Revisões");
        // This page has no placeholder row, so its list holds only the two inspections, each with
        // its items joined by newlines.
        assertEquals(Arrays.asList("10.000 km | 3 x R$150,00 | Troca de óleo\nFiltro de óleo\nRodízio de pneus",
                "20.000 km | 4 x R$195,00 | Troca de óleo\nFiltro de ar\nFluido de freio\nOutros itens"), rows(0));
        home.findViewById(R.id.fab).performClick();
        // The inspections fab offers the same candidates as the schedules page.
        assertEquals(Arrays.asList("Revisão de 20.000 km", "Luz do painel acesa"), items(listDialog()));
    }

    @Test
    public void dealerBranchesMapAndCall() throws Exception {
        open("Concessionária");
        assertEquals(2, home.getPagerAdapter().getCount());
        // Branch page order isn't fixed, so Centro's index is read from the titles and the other
        // branch takes the rest.
        int centro = "Centro".equals(home.getPagerAdapter().getPageTitle(0)) ? 0 : 1;
        assertEquals("Zona Sul", home.getPagerAdapter().getPageTitle(1 - centro));
        View branch = row(centro, "Avenida Paulista, 1000\nSão Paulo, SP");
        row(1 - centro, "Avenida Santo Amaro, 4500\nSão Paulo, SP");

        // The map opens a view intent whose daddr query parameter is the branch's full address.
        branch.findViewById(R.id.map).performClick();
        Intent directions = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, directions.getAction());
        assertEquals("Avenida Paulista, 1000\nSão Paulo, SP", directions.getData().getQueryParameter("daddr"));

        branch.findViewById(R.id.callButton).performClick();
        Harness.idle();
        AlertDialog phones = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView list = phones.getListView();
        assertEquals(Arrays.asList("Vendas ((11) 33334444)", "Oficina ((11) 33335555)"), texts(list.getAdapter()));
        // Position 1 is the second phone, which the call intent must carry as its tel: uri.
        list.performItemClick(null, 1, 1);
        Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:(11) 33335555", call.getData().toString());
    }
}
