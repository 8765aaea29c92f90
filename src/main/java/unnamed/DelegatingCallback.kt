/*
 * Implements many unrelated callback, loader and factory interfaces in one class, where each
 * instance keeps a single target object and a kind byte. Every method casts target to the type it
 * needs, so an instance only works for the interfaces that match what it was built with. The kind
 * byte chooses between branches inside a method: 18 routes future results, 17 selects the chain
 * completer and 0 marks a resolved feature group. The camera feature resolver builds new kind 0
 * instances to hold the feature sets it accepts.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.Toolbar
import androidx.camera.camera2.compat.quirk.CloseCameraDeviceOnCameraGraphCloseQuirk
import androidx.camera.camera2.compat.quirk.ExtraCroppingQuirk
import androidx.camera.camera2.compat.quirk.SmallDisplaySizeQuirk
import androidx.coordinatorlayout.widget.CoordinatorLayout
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

open class DelegatingCallback :
  MenuCallback,
  InstanceProvider,
  MenuHoverCallback,
  ServiceBindingCallbacks,
  InsetsListener,
  EmojiMetadataLoader,
  EmojiMatchCallback,
  ActivityResultHandler,
  CompleterResolver,
  FutureResultCallback,
  ViewModelFactory,
  KeyedSource,
  FlowSource {
  /**
   * Holds whatever the chosen behaviour operates on; it is never reassigned after construction.
   */
  @JvmField val target: Any?
  @JvmField val kind: Byte

  // The kind selects which delegate is created and how the callbacks behave.
  constructor(kind: Byte) {
    // kind is assigned before target, so the NodeProviderWrapper built in the else branch receives
    // an instance whose kind is already set.
    this.kind = kind
    target =
      when (kind.toInt()) {
        5 -> EmptyMarker.INSTANCE

        // Kinds 7, 12 and 26 store the result of looking up one quirk class in the registry, not
        // the quirk class itself.
        7 -> {
          QuirkRegistry.all().get(CloseCameraDeviceOnCameraGraphCloseQuirk::class.java)
        }

        12 -> {
          QuirkRegistry.all().get(SmallDisplaySizeQuirk::class.java)
        }

        26 -> QuirkRegistry.all().get(ExtraCroppingQuirk::class.java)

        else -> NodeProviderWrapper(this)
      }
  }

  constructor(target: Any?, kind: Byte) {
    this.kind = kind
    this.target = target
  }

  /**
   * Keeps only the application context under kind 13, so the instance does not hold on to the
   * context it was given.
   */
  constructor(context: Context) {
    kind = 13
    target = context.applicationContext
  }

  /**
   * Kind 18 passes the error to the future completer; every other kind treats failure as a signal
   * to close its handle.
   */
  override fun onFailure(t: Throwable) {
    when (kind.toInt()) {
      18 -> (target as FutureCompleter).setException(t)
      else -> (target as ClosableHandle).close()
    }
  }

  override fun onApplyWindowInsets(
    view: View,
    windowInsets: InsetsCompat,
  ): InsetsCompat {
    val coordinatorLayout = target as CoordinatorLayout
    var insets = windowInsets
    // Work runs only when the insets differ from the ones already stored in h0_2, so repeated
    // identical dispatches do nothing.
    if (coordinatorLayout.h0_2 != windowInsets) {
      coordinatorLayout.h0_2 = windowInsets
      val hasTopInset = windowInsets.getTopInset() > 0
      coordinatorLayout.i0 = hasTopInset
      coordinatorLayout.setWillNotDraw(!hasTopInset && coordinatorLayout.background == null)
      // Consumed insets are not offered to any child; otherwise children are visited in index
      // order.
      if (!windowInsets.impl.isConsumed()) {
        var i = 0
        val count = coordinatorLayout.childCount
        while (true) {
          if (i >= count) {
            break
          }

          val childAt = coordinatorLayout.getChildAt(i)
          val behavior = (childAt.layoutParams as CoordinatorParams).behavior
          // A child that fits system windows lets its behavior take the insets first.
          if (childAt.fitsSystemWindows && behavior != null) {
            insets = behavior.onApplyWindowInsets(coordinatorLayout, childAt, insets)
          }
          // Once a behavior consumes the insets the walk stops; for example, if child 0 consumes
          // them, children 1 and later never see them.
          if (insets.impl.isConsumed()) {
            break
          } else {
            i++
          }
        }
      }
      // A layout pass is requested whenever the stored insets changed, even if no child behavior
      // ran.
      coordinatorLayout.requestLayout()
    }
    return insets
  }

  override fun provide(): Any = this

  /**
   * Wraps the sink in a kind 1 SinkAdapter and lets the target source emit into it.
   */
  override suspend fun collect(sink: FlowSink) {
    val source = target as ObjectDelegate
    source.collect(SinkAdapter(sink, 1))
  }

  override fun onActivityResult(result: Any?) {
    val activityResult = result as ActivityOutcome
    val registry = target as FragmentRegistry
    // pollFirst takes the oldest launch record, so results are matched to launches in first-in,
    // first-out order.
    val pendingResult = registry.launchedFragments.pollFirst() as LaunchedFragmentRecord?
    if (pendingResult == null) {
      Log.w("FragmentManager", "No Activities were started for result for $this")
      return
    }
    val resultWho = pendingResult.who
    val requestCode = pendingResult.requestCode
    val fragment = registry.fragmentStore.findByWho(resultWho)
    if (fragment == null) {
      Log.w("FragmentManager", "Activity result delivered for unknown Fragment $resultWho")
      return
    }
    fragment.onActivityResult(requestCode, activityResult.resultCode, activityResult.data)
  }

  /**
   * Only kind 18 reacts to success; if setting the value throws, that throwable completes the
   * future exceptionally.
   */
  override fun onSuccess(result: Any?) {
    when (kind.toInt()) {
      18 -> {
        val completer = target as FutureCompleter
        try {
          completer.set(result)
        } catch (e: Throwable) {
          completer.setException(e)
        }
      }
      else -> {}
    }
  }

  override fun onMenuItemSelected(
    menu: MenuModel,
    item: MenuItem,
  ): Boolean {
    val listener = (target as ActionMenuView).t0
    if (listener != null) {
      // Each entry's owner is asked in order; the first one that handles the item ends the loop
      // and the method returns true.
      for (entry in ((listener as ObjectDelegate).target as Toolbar).A0.providers) {
        if ((entry as MenuProviderEntry).owner.dispatchItemSelected(item)) {
          return true
        }
      }
    }
    return false
  }

  override fun load(callback: LoadCallback) {
    val threadFactory = NamedThreadFactory("EmojiCompatInitializer")
    val queue = LinkedBlockingDeque<Runnable>()
    // Zero core threads, one maximum and core timeout enabled give a single worker that exits
    // after 15 idle seconds; the executor is handed to the task.
    val executor = ThreadPoolExecutor(0, 1, 15L, TimeUnit.SECONDS, queue, threadFactory)
    executor.allowCoreThreadTimeOut(true)
    executor.execute(LoaderTask(this, callback, executor, 8))
  }

  /**
   * The key is ignored and the same target is returned for every request.
   */
  override fun resolve(key: ResolveKey): Any? = target

  override fun onReportServiceBinding(outcome: ConnectionOutcome) {
    // An errorCode of 0 counts as success; any other code is forwarded to the failure listener, if
    // callbacks are present.
    val success = outcome.errorCode == 0
    val client = target as com.google.android.gms.common.internal.a
    if (success) {
      client.m(null, client.w)
      return
    }
    val callbacks = client.o
    if (callbacks != null) {
      (callbacks.target as ConnectionFailedListener).onConnectionFailed(outcome)
    }
  }

  /**
   * Cancels only the delayed hover work posted with this menu as its token.
   */
  override fun onItemHoverExit(
    menu: MenuModel,
    item: MenuEntry,
  ) {
    (target as CascadingMenu).subMenuHoverHandler.removeCallbacksAndMessages(menu)
  }

  override fun onItemHoverEnter(
    menu: MenuModel,
    item: MenuEntry,
  ) {
    val cascadingMenu = target as CascadingMenu
    val handler: Handler = cascadingMenu.subMenuHoverHandler
    // A null token clears every pending hover callback before a new one is scheduled.
    handler.removeCallbacksAndMessages(null)
    val showingMenus = cascadingMenu.showingMenus
    val size = showingMenus.size
    var index = 0
    while (true) {
      if (index >= size) {
        index = -1
        break
      }
      if (menu === (showingMenus[index] as MenuInfo).menu) {
        break
      }
      index++
    }
    if (index == -1) {
      return
    }
    // Selects the menu shown after the hovered one. With showing menus [A, B, C], hovering in B
    // gives C, and hovering in C gives index 3, which is out of range, so null is used.
    index++
    val nextInfo = if (index < showingMenus.size) showingMenus[index] as MenuInfo else null
    // Posts the runnable 200 ms ahead using the menu as its token, which lets a hover exit on that
    // menu cancel it.
    handler.postAtTime(HoverRunnable(this, nextInfo, item, menu), menu, SystemClock.uptimeMillis() + 200L)
  }

  override fun attachCompleter(completer: FutureCompleter): Any? =
    when (kind.toInt()) {
      17 -> {
        val chain = target as FutureChainImpl
        // A second attach throws, because the completer field must still be null.
        Checks.checkState("The result can only set once!", chain.completer == null)
        chain.completer = completer
        "FutureChain[$chain]"
      }
      else -> {
        val listFuture = target as ListFutureImpl
        Checks.checkState("The result can only set once!", listFuture.completer == null)
        listFuture.completer = completer
        "ListFuture[$this]"
      }
    }

  override fun create(
    modelClass: Class<*>,
    extras: CreationParams,
  ): ViewModelBase? {
    val initializers = target as Array<ViewModelInitializerEntry>
    var viewModel: InitializedModel? = null
    // The loop does not break, so every initializer is checked, but only a matching class produces
    // a model.
    for (initializer in initializers) {
      if (initializer.clazz == modelClass) {
        viewModel = InitializedModel()
      }
    }
    if (viewModel != null) {
      return viewModel
    }
    // Reached only when no initializer matched; null is returned only if this call returns.
    Failures.illegalArgument("No initializer set for given class ${modelClass.name}")
    return null
  }

  override fun onMenuModeChange(menu: MenuModel) {
    val callback = (target as ActionMenuView).o0
    if (callback != null) {
      callback.onMenuModeChange(menu)
    }
  }

  override fun handleEmoji(
    text: CharSequence,
    start: Int,
    end: Int,
    state: EmojiSpanState,
  ): Boolean {
    if (TextUtils.equals(text.subSequence(start, end), target as String)) {
      // Keeps the low two flag bits and sets bit value 4. For example, flags 9 become 1 | 4 = 5.
      // The method returns false on a match and true otherwise.
      state.flags = (state.flags and 3) or 4
      return false
    }
    return true
  }

  fun applyOffset(spec: LayoutSpec): LayoutSpec {
    if (spec is FixedLayoutSpec) {
      return spec
    }
    // The offset is negated, so an offset of 12 produces a shift of -12; fixed specs pass through
    // unchanged.
    return ShiftedLayoutSpec(-(target as OffsetProvider).offset(), spec)
  }

  open fun createNodeInfo(virtualViewId: Int): NodeInfo? = null

  open fun findFocus(focus: Int): NodeInfo? = null

  // Tries every combination of the optional features by priority, keeping the first supported group.
  fun resolveFeatureGroup(
    request: FeatureSessionConfig,
    candidates: ArrayList<*>,
    index: Int,
    selected: List<*>,
  ): FeatureGroupResolution {
    // At the leaf, the chosen optional features are merged with the required ones and the set is
    // checked.
    if (index >= candidates.size) {
      val linkedHashSet = SetUtils.union(request.requiredFeatures, selected)
      val useCases = request.useCases
      TagLog.debug(
        "DefaultFeatureGroupResolver",
        "getFeatureListResolvedByPriority: features = $linkedHashSet, useCases = $useCases",
      )
      val featureTypes = ArrayList<Any?>(CollectionUtils.sizeOf(linkedHashSet))
      for (feature in linkedHashSet) {
        featureTypes.add((feature as CameraFeature).featureType())
      }
      // Each distinct feature type may appear only once; two features of the same type reject the
      // whole group.
      for (featureType in ListUtils.toList(ListUtils.toSet(featureTypes))) {
        val sameType = ArrayList<Any?>()
        for (feature in linkedHashSet) {
          if ((feature as CameraFeature).featureType() === featureType) {
            sameType.add(feature)
          }
        }
        if (sameType.size > 1) {
          return UnsupportedResolution.INSTANCE
        }
      }
      val cameraInfo = target as CameraInfoSource
      val resolvedGroup = DelegatingCallback(linkedHashSet, 0)
      for (feature in linkedHashSet) {
        if (!(feature as CameraFeature).isSupported(cameraInfo, request)) {
          TagLog.debug("CameraInfoInternal", "$feature is not supported.")
          return UnsupportedResolution.INSTANCE
        }
      }
      try {
        FeatureGroupValidator.validate(cameraInfo, request, resolvedGroup)
      } catch (e: Exception) {
        // Only IllegalArgumentException and CameraAccessError mean the group is unsupported; any
        // other exception propagates.
        if (e !is IllegalArgumentException && e !is CameraAccessError) {
          throw e
        }
        if (TagLog.isLoggable(Log.DEBUG, "CameraInfoInternal")) {
          Log.d(
            "CameraInfoInternal",
            "CameraInfoInternal.isResolvedFeatureGroupSupported failed",
            e,
          )
        }
        return UnsupportedResolution.INSTANCE
      }
      return ResolvedGroupResult(DelegatingCallback(linkedHashSet, 0))
    }
    // Each candidate is first included, then excluded. For candidates [a, b], the order tried is
    // {a, b}, {a}, {b}, {}, so earlier candidates win, with up to 2^n checks.
    val nextIndex = index + 1
    val resolution =
      resolveFeatureGroup(request, candidates, nextIndex, ListUtils.plusElement(selected, candidates[index]))
    if (resolution is ResolvedGroupResult) {
      return resolution
    }
    return resolveFeatureGroup(request, candidates, nextIndex, selected)
  }

  /**
   * Kind 0 instances print their feature set; every other kind falls back to the default
   * description.
   */
  override fun toString(): String =
    when (kind.toInt()) {
      0 -> "ResolvedFeatureGroup(features=${target as LinkedHashSet<*>})"
      else -> super.toString()
    }

  fun notifyHost() {
    (target as FragmentHostRef).manager.refresh()
  }

  open fun performAction(
    virtualViewId: Int,
    action: Int,
    arguments: Bundle?,
  ): Boolean = false

  companion object {
    @JvmStatic
    fun buildUnsupportedError(
      feature: CameraFeature,
      useCases: List<CameraUseCase>,
    ): UnsupportedFeatureException? {
      // These flags record which use case families are present, so each feature type can state
      // what it requires.
      val hasImageCapture = useCases.any { it is StillCaptureUseCase }
      val hasPreviewOrVideo = useCases.any { it is PreviewUseCase || UseCaseChecks.isVideoCapture(it) }
      val hasPreviewVideoOrAnalysis =
        useCases.any { it is PreviewUseCase || it is AnalysisUseCase || UseCaseChecks.isVideoCapture(it) }
      val hasVideo = useCases.any { UseCaseChecks.isVideoCapture(it) }

      val preview = UseCaseType.PREVIEW
      val videoCapture = UseCaseType.VIDEO_CAPTURE
      // A non-null reason names the use cases that must be added. For example, feature type
      // ordinal 3 with no StillCaptureUseCase gives the IMAGE_CAPTURE name.
      val detectionReason: String? =
        when (feature.featureType().ordinal) {
          0 -> if (hasPreviewOrVideo) null else "$preview or $videoCapture"
          1 ->
            if (hasPreviewVideoOrAnalysis) null else "$preview or $videoCapture or ${UseCaseType.IMAGE_ANALYSIS}"

          2 -> {
            feature as FormatFeature
            throw NullPointerException()
          }

          3 -> if (hasImageCapture) null else UseCaseType.IMAGE_CAPTURE.toString()
          4 -> if (hasVideo) null else videoCapture.toString()

          else -> throw NoWhenBranchMatchedException()
        }

      // An exception is returned, not thrown; null means the use cases satisfy the feature.
      if (detectionReason != null) {
        return UnsupportedFeatureException(detectionReason, feature)
      }
      return null
    }
  }
}
