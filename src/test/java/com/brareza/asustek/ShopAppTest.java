/*
 * Robolectric tests that drive the screens end to end against a local HTTP server from ShopServer,
 * started before and stopped after each test. Stopping the server mid-test sends requests down the
 * -1 "internet fail" path. Helpers start activities, read which Intent was launched, fill forms
 * and force RecyclerView layout. waitFor pumps the main looper so AsyncTask results get delivered.
 */
package com.brareza.asustek;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.*;

import androidx.fragment.app.ListFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import stubs.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class ShopAppTest {

    AppStarter app = (AppStarter) RuntimeEnvironment.getApplication();
    /**
     * These are the extras that CartToCart and AnnouncePay read. The tests expect 4021 and 1250000
     * to reappear converted on screen and raw in the posted receipt.
     */
    Intent payment = new Intent().putExtra("paymentCode", "4021").putExtra("sumPayment", "1250000").putExtra("successMessage", "Thanks");
    HttpServer server;

    @Before
    public void startServer() throws Exception {
        server = ShopServer.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    /**
     * Polls up to 100 times at 50 ms intervals, about five seconds in all, idling the main looper
     * each time so posted onPostExecute calls run. The final assert fails the test on timeout.
     */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    void waitForInternetFail() throws InterruptedException {
        waitFor(() -> app.getString(R.string.internet_fail).equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * setup() moves the activity to the resumed, visible state, so its views exist.
     */
    static <T extends Activity> T start(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static Intent started(ContextWrapper context, Class<?> screen) {
        // Consumes the next started Intent, so successive calls check launches in order.
        Intent next = shadowOf(context).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    static void fill(Activity form, String text) {
        ((EditText) form.findViewById(R.id.form_field)).setText(text);
        click(form, R.id.form_submit);
    }

    static CheckedTextView addressRow(Activity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.address_recycler);
        // An explicit measure and layout at 480x800 makes the RecyclerView create its row views
        // now, so findViewByPosition can return them.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        return (CheckedTextView) list.getLayoutManager().findViewByPosition(position);
    }

    @Test
    public void theLauncherOpensMainActivityWhoseButtonsOpenTheScreens() {
        var intro = start(IntroActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        // MainActivity is built from the Intent the intro screen launched, which proves the
        // launcher route.
        var main = Robolectric.buildActivity(MainActivity.class, started(intro, MainActivity.class)).setup();
        click(main.get(), R.id.categories_button);
        started(main.get(), CategoryList.class);
        click(main.get(), R.id.addresses_button);
        started(main.get(), ChangeAddress.class);
        assertTrue(app.mainActivityinMemory);
        main.destroy();
        assertFalse(app.mainActivityinMemory);
    }

    @Test
    public void cartToCartShowsTheCardsAndAnnouncePaySendsTheReceiptOnlyWithATrackingNumber() throws Exception {
        var cards = start(CartToCart.class, payment);
        // CartToCart shows the code and the amount with converted digits and grouped thousands.
        assertEquals("۴۰۲۱", text(cards.findViewById(R.id.order_number)));
        assertEquals("۱,۲۵۰,۰۰۰ toman", text(cards.findViewById(R.id.order_amount)));
        LinearLayout rows = cards.findViewById(R.id.cart_numbers);
        assertEquals(3, rows.getChildCount());
        // There are three card rows, and the second row's logo background is created from
        // R.drawable._mellat.
        assertEquals(R.drawable._mellat, shadowOf(rows.getChildAt(1).findViewById(R.id.bank_logo).getBackground()).getCreatedFromResId());

        click(cards, R.id.send_payment_receipt);
        assertTrue(cards.isFinishing());
        var announce = start(AnnouncePay.class, started(cards, AnnouncePay.class));
        // A blank tracking number is rejected without a request, as the single received receipt
        // below confirms.
        fill(announce, " ");
        fill(announce, "889900");
        waitFor(announce::isFinishing);
        assertEquals("Thanks", ShadowToast.getTextOfLatestToast());
        // Exactly one POST reached the server, carrying the form-encoded receipt.
        assertEquals("[paymentCode=4021&sumPayment=1250000&trackingNumber=889900]", ShopServer.received.toString());
    }

    @Test
    public void backFromCartToCartGoesToMainActivityOnlyWhileItIsInMemory() {
        // Back from CartToCart starts MainActivity while it is flagged in memory, and
        // IntroActivity otherwise.
        for (boolean inMemory : new boolean[]{true, false}) {
            app.mainActivityinMemory = inMemory;
            start(CartToCart.class, payment).onBackPressed();
            started(app, inMemory ? MainActivity.class : IntroActivity.class);
        }
    }

    @Test
    public void aTappedCategoryOpensItsPageOrToastsWhenTheServerIsDownAndOneFragmentSurvivesRecreation() throws Exception {
        var controller = Robolectric.buildActivity(CategoryList.class).setup();
        var activity = controller.get();
        var fragment = (ListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.main_container);
        // Waits for the categories response; item 1 is expected to be Laptops.
        waitFor(() -> fragment.getListAdapter() != null);
        assertEquals("Laptops", fragment.getListAdapter().getItem(1));
        // Null list and view are passed because onListItemClick uses only the position.
        fragment.onListItemClick(null, null, 1, 1);
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals("https://shop.example/category/laptops", shadowOf(activity).getNextStartedActivity().getDataString());
        // With the server down, a tap gets code -1 and toasts the internet failure.
        server.stop(0);
        fragment.onListItemClick(null, null, 0, 0);
        waitForInternetFail();

        controller.recreate();
        // Recreation must leave a single fragment in main_container, not a duplicate beside the
        // restored one.
        assertEquals(1, controller.get().getSupportFragmentManager().getFragments().size());
        click(controller.get(), R.id.back_button);
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void theTappedServerAddressBecomesActiveAndTheListIsReturnedOnBack() throws Exception {
        var activity = start(ChangeAddress.class, null);
        // Waits until ChangeAddress has built its address adapter from the server reply.
        waitFor(() -> activity.addressAdapter != null);
        addressRow(activity, 1).performClick();
        assertTrue(addressRow(activity, 1).isChecked());
        activity.onBackPressed();
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // Back returns OK with the active position 1 in "activeAddress".
        assertEquals(1, result.getIntExtra("activeAddress", -1));
        server.stop(0);
        // With the server stopped, restarting from the result Intent still shows row 1, so the
        // list itself travels in that Intent.
        assertEquals("Shiraz, Zand Blvd", text(addressRow(start(ChangeAddress.class, result), 1)));
    }

    @Test
    public void afterAFailedLoadPropertyFormAddsTheFirstAddress() throws Exception {
        // Starting with the server down makes the address load fail and toast.
        server.stop(0);
        var activity = start(ChangeAddress.class, null);
        waitForInternetFail();
        click(activity, R.id.fab);
        Intent form = started(activity, PropertyForm.class);
        assertEquals("addAddress", form.getStringExtra("whichOperation"));
        var propertyForm = start(PropertyForm.class, form);
        // An empty entry keeps the form open.
        fill(propertyForm, "");
        assertFalse(propertyForm.isFinishing());
        fill(propertyForm, "Tabriz");
        // Robolectric does not deliver results between separately built activities, so the form's
        // code and Intent are passed back by hand. The new address then appears as row 0.
        shadowOf(activity).receiveResult(form, shadowOf(propertyForm).getResultCode(), shadowOf(propertyForm).getResultIntent());
        assertEquals("Tabriz", text(addressRow(activity, 0)));
    }
}
