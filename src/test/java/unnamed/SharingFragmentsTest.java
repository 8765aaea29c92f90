/*
 * Tests DelegatingCallback and SharingMode, each built from a target object and a byte, by
 * checking the behaviour that pairing gives: feature-group resolution against a fake camera,
 * window insets on CoordinatorLayout, menu routing, hover-delayed submenus, fragment results,
 * service binding, futures, and several small roles. The feature constants and BACK are shared by
 * the feature-group tests, which go through resolve(). message() turns an expected
 * RuntimeException into one comparable string. Later tests build camera-pipe, image-reader and
 * signal objects directly and check their wiring, resources and equality.
 */
package unnamed;

import static org.junit.Assert.*;

import android.app.Application;
import android.content.Intent;
import android.graphics.Insets;
import android.graphics.ImageFormat;
import android.hardware.HardwareBuffer;
import android.media.ImageReader;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.WindowInsets;
import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import org.robolectric.RuntimeEnvironment;
import java.util.*;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.FlowKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowTrace;

@RunWith(RobolectricTestRunner.class)
public class SharingFragmentsTest {
    /**
     * HDR and SDR share the DYNAMIC_RANGE type, so asking for both gives two features of one type.
     */
    static final CameraFeature HDR = new CameraFeature(FeatureType.DYNAMIC_RANGE, "HDR");
    static final CameraFeature SDR = new CameraFeature(FeatureType.DYNAMIC_RANGE, "SDR");
    static final CameraFeature FPS60 = new CameraFeature(FeatureType.FPS_RANGE, "FPS_60");
    static final CameraFeature ULTRA = new CameraFeature(FeatureType.IMAGE_FORMAT, "IMAGE_ULTRA_HDR");
    static final CameraFeature UHD = new CameraFeature(FeatureType.RECORDING_QUALITY, "UHD");

    /** A back camera: supports the given features, cannot stream badPair together, or fails with failure. */
    static CameraInfoSource camera(Set<CameraFeature> supported, Set<CameraFeature> badPair, Exception failure) {
        return new CameraInfoSource() {
            public int getLensFacing() { return 1; }
            public boolean isFeatureSupported(CameraFeature f) { return supported.contains(f); }
            public void checkFeatureGroup(Set<?> features, List<?> useCases) throws CameraAccessError {
                if (failure instanceof CameraAccessError) throw (CameraAccessError) failure;
                if (failure != null) throw (RuntimeException) failure;
                if (!badPair.isEmpty() && features.containsAll(badPair)) throw new IllegalArgumentException("streams " + badPair);
            }
        };
    }

    /**
     * Supports all five features, but HDR and FPS_60 cannot stream together.
     */
    static final CameraInfoSource BACK = camera(Set.of(HDR, SDR, FPS60, ULTRA, UHD), Set.of(HDR, FPS60), null);

    static DelegatingCallback resolve(CameraInfoSource cam, Set<CameraFeature> required, List<CameraFeature> preferred, CameraUseCase... useCases) {
        // required is copied into a LinkedHashSet so its order is kept; the expected strings list
        // required features first.
        return SharingMode.resolveFeatureGroup(cam, new FeatureSessionConfig(new LinkedHashSet<>(required), preferred, List.of(useCases)));
    }

    static String message(Runnable r) {
        // Only RuntimeExceptions are caught. The result is the exception's simple class name and
        // message, or "no exception".
        try { r.run(); } catch (RuntimeException e) { return e.getClass().getSimpleName() + ": " + e.getMessage(); }
        return "no exception";
    }

    @Test
    public void featureGroupKeepsFirstSupportedCombinationByPriority() {
        // UHD needs a video use case and is filtered out; {HDR, FPS_60} cannot stream together.
        DelegatingCallback group = resolve(BACK, Set.of(), List.of(HDR, FPS60, ULTRA, UHD), new PreviewUseCase(), new StillCaptureUseCase());
        assertEquals("ResolvedFeatureGroup(features=[HDR, IMAGE_ULTRA_HDR])", group.toString());
        // The required FPS_60 is kept first. HDR cannot join it, so the next preferred feature,
        // IMAGE_ULTRA_HDR, is added.
        group = resolve(BACK, Set.of(FPS60), List.of(HDR, ULTRA), new PreviewUseCase(), new StillCaptureUseCase());
        assertEquals("ResolvedFeatureGroup(features=[FPS_60, IMAGE_ULTRA_HDR])", group.toString());
        // A preferred feature the camera lacks is left out.
        assertEquals("ResolvedFeatureGroup(features=[HDR])", resolve(camera(Set.of(HDR), Set.of(), null), Set.of(HDR), List.of(FPS60), new PreviewUseCase()).toString());
        // With nothing required or preferred there is no group, so the result is null rather than
        // an empty group.
        assertNull(resolve(BACK, Set.of(), List.of(), new PreviewUseCase()));
    }

    @Test
    public void featureGroupNamesTheMissingUseCase() {
        assertEquals("IllegalArgumentException: PREVIEW or VIDEO_CAPTURE must be added for HDR",
                message(() -> resolve(BACK, Set.of(HDR), List.of(), new StillCaptureUseCase())));
        assertEquals("IllegalArgumentException: IMAGE_CAPTURE must be added for IMAGE_ULTRA_HDR",
                message(() -> resolve(BACK, Set.of(ULTRA), List.of(), new PreviewUseCase())));
        // A use case of UNDEFINED type named "StreamSharing" is rejected by name before any
        // feature check.
        assertEquals("IllegalArgumentException: StreamSharing is not supported",
                message(() -> resolve(BACK, Set.of(HDR), List.of(), new PreviewUseCase(), new CameraUseCase("StreamSharing", UseCaseType.UNDEFINED))));
        CameraUseCase video = new CameraUseCase("VideoCapture", UseCaseType.VIDEO_CAPTURE);
        // With a VIDEO_CAPTURE use case present, UHD has no error to build, so the result is null.
        assertNull(DelegatingCallback.buildUnsupportedError(UHD, List.of(video)));
        // The requirement string lists every use-case type that would allow FPS_60, joined by " or
        // ".
        assertEquals("PREVIEW or VIDEO_CAPTURE or IMAGE_ANALYSIS", DelegatingCallback.buildUnsupportedError(FPS60, List.of(new StillCaptureUseCase())).requirement);
    }

    @Test
    public void featureGroupUnsupportedCases() {
        String unsupported = "IllegalStateException: Feature group is not supported";
        // Two features of one type, streams that cannot go together, and a camera-access failure are all "unsupported".
        assertEquals(unsupported, message(() -> resolve(BACK, new LinkedHashSet<>(List.of(HDR, SDR)), List.of(), new PreviewUseCase())));
        assertEquals(unsupported, message(() -> resolve(BACK, Set.of(HDR, FPS60), List.of(), new PreviewUseCase())));
        // A CameraAccessError from the camera is turned into the same "not supported"
        // IllegalStateException.
        assertEquals(unsupported, message(() -> resolve(camera(Set.of(HDR), Set.of(), new CameraAccessError("closed")), Set.of(HDR), List.of(), new PreviewUseCase())));
        // Any other failure reaches the caller.
        assertEquals("IllegalStateException: camera gone",
                message(() -> resolve(camera(Set.of(HDR), Set.of(), new IllegalStateException("camera gone")), Set.of(HDR), List.of(), new PreviewUseCase())));
    }

    @Test
    public void insetsReachCoordinatorLayoutOnlyWhenChanged() {
        Application app = RuntimeEnvironment.getApplication();
        CoordinatorLayout layout = new CoordinatorLayout(app);
        View child = new View(app);
        child.setFitsSystemWindows(true);
        layout.addView(child);
        // The returned insets are the ones passed in. h0_2 holds that same instance, i0 turns
        // true, and a non-zero top inset makes the layout draw and request a layout.
        DelegatingCallback listener = new DelegatingCallback(layout, (byte) 1);
        InsetsCompat top = new InsetsCompat(new WindowInsets.Builder().setSystemWindowInsets(Insets.of(0, 50, 0, 0)).build());
        assertSame(top, listener.onApplyWindowInsets(layout, top));
        assertSame(top, layout.h0_2);
        assertTrue(layout.i0);
        assertFalse(layout.willNotDraw());
        assertTrue(layout.isLayoutRequested());
        // Measuring and laying out clears the pending layout request, so the check below can show
        // that equal insets request no new layout.
        layout.measure(0, 0);
        layout.layout(0, 0, 100, 100);
        InsetsCompat same = new InsetsCompat(new WindowInsets.Builder().setSystemWindowInsets(Insets.of(0, 50, 0, 0)).build());
        // An equal but new insets object changes nothing: h0_2 still holds the first instance and
        // no layout is requested.
        listener.onApplyWindowInsets(layout, same);
        assertSame(top, layout.h0_2);
        assertFalse(layout.isLayoutRequested());
        InsetsCompat none = new InsetsCompat(new WindowInsets.Builder().build());
        // Empty insets reset i0 and let the layout skip drawing again.
        listener.onApplyWindowInsets(layout, none);
        assertFalse(layout.i0);
        assertTrue(layout.willNotDraw());
        // The behavior of a child that fits system windows takes new insets first.
        InsetsCompat consumed = new InsetsCompat(WindowInsets.CONSUMED);
        List<View> seen = new ArrayList<>();
        ((CoordinatorParams) child.getLayoutParams()).behavior = new CoordinatorLayout.Behavior() {
            @Override
            public InsetsCompat onApplyWindowInsets(CoordinatorLayout parent, View view, InsetsCompat insets) {
                seen.add(view);
                return consumed;
            }
        };
        assertSame(consumed, listener.onApplyWindowInsets(layout, top));
        assertEquals(List.of(child), seen);
    }

    @Test
    public void menuSelectionGoesToFirstProviderThatHandlesIt() {
        Application app = RuntimeEnvironment.getApplication();
        ActionMenuView menuView = new ActionMenuView(app);
        DelegatingCallback callback = new DelegatingCallback(menuView, (byte) 2);
        MenuModel menu = new MenuModel();
        // With no toolbar reachable from the menu view, the selection is not handled.
        assertFalse(callback.onMenuItemSelected(menu, new RoboMenuItem()));
        Toolbar toolbar = new Toolbar(app);
        List<String> asked = new ArrayList<>();
        // add() returns true, so provider "a" always declines, "b" accepts only id 2, and "c"
        // accepts everything; each records that it was asked.
        toolbar.A0.providers.add(new MenuProviderEntry(item -> asked.add("a") && false));
        toolbar.A0.providers.add(new MenuProviderEntry(item -> asked.add("b") && item.getItemId() == 2));
        toolbar.A0.providers.add(new MenuProviderEntry(item -> asked.add("c")));
        menuView.t0 = new ObjectDelegate(toolbar);
        // Id 2 stops at "b", so "c" is never asked.
        assertTrue(callback.onMenuItemSelected(menu, new RoboMenuItem(2)));
        assertEquals(List.of("a", "b"), asked);
        asked.clear();
        // Id 3 passes "a" and "b" and is taken by "c".
        assertTrue(callback.onMenuItemSelected(menu, new RoboMenuItem(3)));
        assertEquals(List.of("a", "b", "c"), asked);
        List<MenuModel> modeChanges = new ArrayList<>();
        // Mode changes are forwarded to the callback in o0 with the same menu.
        menuView.o0 = new MenuCallback() {
            public boolean onMenuItemSelected(MenuModel m, android.view.MenuItem i) { return false; }
            public void onMenuModeChange(MenuModel m) { modeChanges.add(m); }
        };
        callback.onMenuModeChange(menu);
        assertEquals(List.of(menu), modeChanges);
    }

    @Test
    public void hoverOpensSubmenuAfter200msUnlessExited() {
        CascadingMenu popup = new CascadingMenu(new Handler(Looper.getMainLooper()));
        MenuModel outer = new MenuModel(), next = new MenuModel(), sub = new MenuModel();
        // "next" stands for a menu already open after "outer"; opening a submenu from "outer" must
        // close it.
        next.open = true;
        popup.showingMenus.add(new MenuInfo(outer));
        popup.showingMenus.add(new MenuInfo(next));
        DelegatingCallback hover = new DelegatingCallback(popup, (byte) 3);
        hover.onItemHoverEnter(outer, new MenuEntry(sub));
        // At 199 ms the submenu is still closed; the remaining 1 ms reaches the 200 ms delay and
        // opens it.
        ShadowLooper.idleMainLooper(199, TimeUnit.MILLISECONDS);
        assertFalse(sub.open);
        ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS);
        assertTrue(sub.open);
        assertFalse(next.open);
        // Exit cancels the pending post for that menu; a menu not showing schedules nothing.
        sub.open = false;
        hover.onItemHoverEnter(outer, new MenuEntry(sub));
        hover.onItemHoverExit(outer, new MenuEntry(sub));
        // This MenuModel is not among showingMenus, so the enter schedules nothing.
        hover.onItemHoverEnter(new MenuModel(), new MenuEntry(sub));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertFalse(sub.open);
    }

    @Test
    public void activityResultsPairWithLaunchesOldestFirst() {
        FragmentRegistry manager = new FragmentRegistry();
        List<String> got = new ArrayList<>();
        manager.fragmentStore.active.put("f1", (req, res, data) -> got.add("f1:" + req + ":" + res + ":" + data.getAction()));
        // The records are consumed in launch order: "f1" with request code 7, then "gone" with
        // request code 8.
        manager.launchedFragments.add(new LaunchedFragmentRecord("f1", 7));
        manager.launchedFragments.add(new LaunchedFragmentRecord("gone", 8));
        DelegatingCallback handler = new DelegatingCallback(manager, (byte) 4);
        // The first result goes to f1 with request code 7, result -1 and the intent's action.
        handler.onActivityResult(new ActivityOutcome(-1, new Intent("pick")));
        // The second result pairs with "gone", which has no active fragment, so it is dropped. The
        // third finds no record left.
        handler.onActivityResult(new ActivityOutcome(-1, new Intent("lost")));
        handler.onActivityResult(new ActivityOutcome(0, null));
        assertEquals(List.of("f1:7:-1:pick"), got);
        manager.pendingActions.add(() -> got.add("refreshed"));
        // notifyHost on the registry's host reference runs the registry's pending actions.
        new DelegatingCallback(new FragmentHostRef(manager), (byte) 4).notifyHost();
        assertEquals("refreshed", got.get(1));
    }

    @Test
    public void serviceBindingConnectsOrReportsFailure() {
        List<Integer> failures = new ArrayList<>();
        ModuleInstallClient client = new ModuleInstallClient(RuntimeEnvironment.getApplication(), Looper.getMainLooper(), 0,
                new ClientSettings(Set.of()), null, outcome -> failures.add(outcome.errorCode));
        client.binder = new android.os.Binder();
        DelegatingCallback callbacks = new DelegatingCallback(client, (byte) 1);
        // Code 8 leaves service unset and reports the code once to the failure listener.
        callbacks.onReportServiceBinding(new ConnectionOutcome(8));
        assertNull(client.service);
        assertEquals(List.of(8), failures);
        // Code 0 connects the service and reports no failure.
        callbacks.onReportServiceBinding(new ConnectionOutcome(0));
        assertNotNull(client.service);
        assertEquals(List.of(8), failures);
    }

    @Test
    public void futuresCompleteFailOrClose() throws Exception {
        FutureCompleter completer = new FutureCompleter();
        // With byte 18, onSuccess completes the future with the value and onFailure completes it
        // exceptionally.
        new DelegatingCallback(completer, (byte) 18).onSuccess("done");
        assertEquals("done", completer.future.get());
        FutureCompleter failing = new FutureCompleter();
        new DelegatingCallback(failing, (byte) 18).onFailure(new RuntimeException("boom"));
        assertTrue(failing.future.isCompletedExceptionally());
        int[] closed = {0};
        // Wrapping a ClosableHandle, onFailure closes it exactly once.
        new DelegatingCallback((ClosableHandle) () -> closed[0]++, (byte) 1).onFailure(new RuntimeException());
        assertEquals(1, closed[0]);

        FutureChainImpl chain = new FutureChainImpl();
        DelegatingCallback resolver = new DelegatingCallback(chain, (byte) 17);
        // attachCompleter stores the completer in the chain and returns a description that names
        // the chain.
        assertEquals("FutureChain[" + chain + "]", resolver.attachCompleter(completer));
        assertSame(completer, chain.completer);
        // A chain takes only one completer; a second attach throws.
        assertEquals("IllegalStateException: The result can only set once!", message(() -> resolver.attachCompleter(new FutureCompleter())));
        DelegatingCallback list = new DelegatingCallback(new ListFutureImpl(), (byte) 1);
        assertEquals("ListFuture[" + list + "]", list.attachCompleter(completer));
    }

    @Test
    public void smallRolesViewModelsOffsetsEmojiMatchAndFlow() throws Exception {
        // The factory creates a model only for a class that has an initializer; any other class
        // gets an IllegalArgumentException naming it.
        DelegatingCallback factory = new DelegatingCallback(new ViewModelInitializerEntry[] {new ViewModelInitializerEntry(String.class)}, (byte) 1);
        assertTrue(factory.create(String.class, new CreationParams()) instanceof InitializedModel);
        assertEquals("IllegalArgumentException: No initializer set for given class java.lang.Integer",
                message(() -> factory.create(Integer.class, new CreationParams())));

        DelegatingCallback offsets = new DelegatingCallback((OffsetProvider) () -> 12, (byte) 1);
        FixedLayoutSpec fixed = new FixedLayoutSpec();
        // A fixed spec comes back as the same object.
        assertSame(fixed, offsets.applyOffset(fixed));
        ShiftedLayoutSpec shifted = (ShiftedLayoutSpec) offsets.applyOffset(new ShiftedLayoutSpec(3, fixed));
        // The shifted spec ends with an offset of -12, the provider's 12 negated, whatever offset
        // it was built with.
        assertEquals(-12, shifted.offset);

        DelegatingCallback emoji = new DelegatingCallback("🍞", (byte) 1);
        EmojiSpanState state = new EmojiSpanState(1);
        // The range 1 to 3 covers the bread emoji's two UTF-16 units. The call returns false and
        // flags go from 1 to 5.
        assertFalse(emoji.handleEmoji("a🍞b", 1, 3, state));
        assertEquals(5, state.flags);
        state.flags = 7;
        // The range 0 to 2 covers "a" and half of the emoji. The call returns true and leaves
        // flags at 7.
        assertTrue(emoji.handleEmoji("a🍞b", 0, 2, state));
        assertEquals(7, state.flags);

        DelegatingCallback flow = new DelegatingCallback(new ObjectDelegate(FlowKt.flowOf(1, 2, 3)), (byte) 1);
        // Collecting the wrapper through runBlocking yields the wrapped flow's 1, 2, 3 in order.
        Object collected = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> FlowKt.toList(flow, new ArrayList<>(), cont));
        assertEquals(List.of(1, 2, 3), collected);
    }

    @Test
    public void emojiLoadReportsMissingFontProvider() throws Exception {
        DelegatingCallback loader = new DelegatingCallback(RuntimeEnvironment.getApplication());
        // The callback may run on another thread, so the latch waits up to 5 s before the failure
        // is read.
        CountDownLatch done = new CountDownLatch(1);
        AtomicReference<Throwable> failure = new AtomicReference<>();
        loader.load(new LoadCallback() {
            public void onLoaded(Object metadata) { done.countDown(); }
            public void onFailed(Throwable t) { failure.set(t); done.countDown(); }
        });
        assertTrue(done.await(5, TimeUnit.SECONDS));
        // No font provider is available under Robolectric, so loading must end in onFailed with
        // this message.
        assertEquals("EmojiCompat font provider not available on this device.", failure.get().getMessage());
    }

    @Test
    public void sharingModeOtherRoles() throws Exception {
        Set<Object> registered = Set.of("a", "b");
        DependencyContainer container = new DependencyContainer() {
            // Every get returns a new SharedContext, and getAll returns the registered set only
            // for RegisteredComponent.
            public Object get(Class<?> type) { return new SharedContext(); }
            public Set<?> getAll(Class<?> type) { return type == RegisteredComponent.class ? registered : Set.of(); }
        };
        // Byte 13 builds a ComponentSet that holds the container's set itself.
        assertSame(registered, ((ComponentSet) new SharingMode((byte) 13).create(container)).components);
        // modeOne creates a ClientInstance and leaves ClientRegistry.cache set.
        assertTrue(SharingMode.modeOne.create(container) instanceof ClientInstance);
        assertNotNull(ClientRegistry.cache);
        assertEquals("SharingStarted.Eagerly", new SharingMode((byte) 10).toString());
        byte[] bytes = {1, 2};
        // modeTwo returns the same array it was given.
        assertSame(bytes, SharingMode.modeTwo.apply(bytes));
        CountDownLatch ran = new CountDownLatch(1);
        ((Executor) SharingMode.modeOne.get()).execute(ran::countDown);
        assertTrue(ran.await(5, TimeUnit.SECONDS));
    }

    @Test
    public void cameraPipeImageReaderAndSignal() {
        CameraPipeConfig config = new CameraPipeConfig("device-config");
        CameraPipeHandle pipe = CameraPipeFactory.createCameraPipe(config);
        // The config object is passed through unchanged into the pipeline source, and its device
        // string reaches the device factory.
        assertSame(config, pipe.core.pipelineSource.config);
        assertEquals("device-config", pipe.core.deviceFactory.deviceConfig);
        // The trace section closes even when building fails.
        assertThrows(NullPointerException.class, () -> CameraPipeFactory.createCameraPipe(null));
        // No trace section is left open after the throw, and both builds recorded a "CameraPipe"
        // section.
        assertTrue(ShadowTrace.getCurrentSections().isEmpty());
        assertEquals(List.of("CameraPipe", "CameraPipe"), new ArrayList<>(ShadowTrace.getPreviousSections()));

        long usage = HardwareBuffer.USAGE_CPU_READ_OFTEN | HardwareBuffer.USAGE_GPU_SAMPLED_IMAGE;
        // try-with-resources closes both readers. The first is created with usage 0 and the second
        // with CPU-read and GPU-sampling flags, which it must report back.
        try (ImageReader plain = ImageReaderFactory.createImageReader(0, 640, 480, ImageFormat.YUV_420_888, 2).reader;
             ImageReader used = ImageReaderFactory.createImageReader(usage, 320, 240, ImageFormat.YUV_420_888, 1).reader) {
            assertEquals(640, plain.getWidth());
            assertEquals(2, plain.getMaxImages());
            assertEquals(usage, used.getUsage());
        }

        Signal stop = new Signal("STOP");
        // Equality needs the same id and the same Signal instance; a new Signal with the same name
        // makes the pair unequal.
        assertEquals(new SignalWithId(4, stop), new SignalWithId(4, stop));
        assertNotEquals(new SignalWithId(4, stop), new SignalWithId(4, new Signal("STOP")));
        assertNotEquals(new SignalWithId(4, stop), new SignalWithId(5, stop));
        assertEquals("SignalWithId(id=4, signal=STOP)", new SignalWithId(4, stop).toString());
    }
}
