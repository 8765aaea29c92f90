/*
 * Handles every click on the main screen with one listener class, whose byte type picks the
 * action: 0 opens the About sheet, 1 toggles the torch, 2 opens the image picker, 3 freezes a
 * capture or resumes live scanning, 4 and 5 open web pages, and any other value opens an email
 * draft. The About sheet wires its own buttons with new instances of types 4, 5 and 6, so one
 * class serves both screens. All state it reads or changes lives on the MainActivity passed in,
 * such as the open dialog, the torch flag, the capture generation and the capture job.
 */
package unnamed;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.camera.lifecycle.LifecycleCamera;
import androidx.lifecycle.LifecycleCoroutineScopeImpl;

import com.lorvafen.glutenfind.MainActivity;

public final class MainActivityClickListener implements View.OnClickListener {

   /**
    * Action selector read in onClick; any value outside 0 to 5 falls through to the email action.
    */
   public final byte type;
   public final MainActivity activity;

   public MainActivityClickListener(MainActivity activity, byte type) {
      this.type = type;
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      switch (this.type) {
         case 0:
            // Opens the "About" bottom sheet
            try {
               // The previous sheet is dismissed before a new one is built, so repeated taps do
               // not stack sheets on screen.
               SheetDialog previousDialog = activity.aboutDialog;
               if (previousDialog != null) {
                  previousDialog.dismiss();
               }
               SheetDialog dialog = new SheetDialog(activity);
               dialog.setContentView(com.lorvafen.glutenfind.R.layout.bottom_sheet_about);
               TextView versionView = (TextView) dialog.findViewById(com.lorvafen.glutenfind.R.id.tvAboutVersion);
               if (versionView != null) {
                  // Fallback shown when package info can't be read or carries no versionName.
                  String version = "1.0";
                  try {
                     // From Android 13 (TIRAMISU) the flags-object overload of getPackageInfo is
                     // used; older releases take the int overload with flags 0.
                     String versionName = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                           ? activity.getPackageManager().getPackageInfo(activity.getPackageName(), PackageInfoFlagsHelper.defaultFlags())
                           : activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0)).versionName;
                     if (versionName != null) {
                        version = versionName;
                     }
                  } catch (Exception e) {
                     // The failure is only logged, so the sheet still opens with the fallback
                     // version.
                     Log.w("MainActivity", "Unable to read package versionName", e);
                  }
                  versionView.setText(activity.getString(com.lorvafen.glutenfind.R.string.about_version_format, version));
               }
               View privacyButton = dialog.findViewById(com.lorvafen.glutenfind.R.id.btnPrivacyPolicy);
               if (privacyButton != null) {
                  // Child listeners share this activity; 4 and 5 open the privacy and website
                  // pages, and 6 reaches the default email branch.
                  privacyButton.setOnClickListener(new MainActivityClickListener(activity, (byte) 4));
               }
               View websiteButton = dialog.findViewById(com.lorvafen.glutenfind.R.id.btnWebsite);
               if (websiteButton != null) {
                  websiteButton.setOnClickListener(new MainActivityClickListener(activity, (byte) 5));
               }
               View emailButton = dialog.findViewById(com.lorvafen.glutenfind.R.id.btnContactEmail);
               if (emailButton != null) {
                  emailButton.setOnClickListener(new MainActivityClickListener(activity, (byte) 6));
               }
               // Stored only after setup succeeds, so an exception above leaves aboutDialog
               // pointing at the sheet that was already dismissed.
               activity.aboutDialog = dialog;
               dialog.show();
            } catch (Exception e) {
               // Any failure while building the sheet is logged and swallowed, and the tap has no
               // visible effect.
               Log.e("MainActivity", "Failed to open About BottomSheet", e);
               e.printStackTrace();
            }
            return;
         case 1:
            // Toggles the torch and recolours the torch button
            LifecycleCamera camera = activity.boundCamera;
            // Without a bound camera the tap is ignored with no message.
            if (camera != null) {
               if (!camera.getCameraInfo().delegate.isTorchAvailable()) {
                  Toast.makeText(activity,
                        activity.getString(com.lorvafen.glutenfind.R.string.torch_unavailable), Toast.LENGTH_SHORT).show();
               } else {
                  // The flag is flipped before enableTorch, so the colours below follow the
                  // requested state rather than a confirmed one.
                  activity.torchEnabled = !activity.torchEnabled;
                  ((CameraControlImpl) camera.getCameraControl()).enableTorch(activity.torchEnabled);
                  int color;
                  if (activity.torchEnabled) {
                     color = activity.getColor(com.lorvafen.glutenfind.R.color.risk_warning);
                  } else {
                     color = activity.getColor(com.lorvafen.glutenfind.R.color.text_primary);
                  }
                  // Translucent white while the torch is off
                  int strokeColor = activity.torchEnabled ? activity.getColor(com.lorvafen.glutenfind.R.color.risk_warning)
                        : 0x4DFFFFFF;
                  // Icon and text share one colour, while the stroke uses the warning colour only
                  // when the torch is on.
                  activity.binding.btnTorch.setIconTint(ColorStateList.valueOf(color));
                  activity.binding.btnTorch.setTextColor(color);
                  activity.binding.btnTorch.setStrokeColor(ColorStateList.valueOf(strokeColor));
               }
            }
            return;
         case 2:
            // The MIME filter limits the picker to images.
            activity.openGalleryLauncher.launch("image/*");
            return;
         case 3:
            // Starts a still capture, or returns to live scanning if one is active
            if (!activity.isFrozen) {
               // Every capture gets a fresh generation number, which is handed to FreezeCaptureCoroutine.
               activity.captureGeneration += 1L;
               // Read after the increment, e.g. from 4 to 5, so this capture is tagged 5 while any
               // earlier job keeps its older value.
               long generation = activity.captureGeneration;
               CancellableTask previousJob = activity.captureJob;
               if (previousJob != null) {
                  // Any earlier capture job is cancelled before the new one is launched.
                  previousJob.cancel(null);
               }
               // Live analysis is stopped and the analyzer marked frozen before the screen
               // switches into capture mode.
               activity.stopLiveAnalysis();
               activity.hasResult = false;
               activity.isFrozen = true;
               activity.hybridFrameAnalyzer.frozen = true;
               activity.binding.cameraOverlay.setShowRoiGuide(false);
               activity.binding.cameraOverlay.setUseFitCenter(false);
               activity.binding.liveHint.setVisibility(View.GONE);
               activity.binding.capturedImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
               activity.setCaptureControlsVisible(true);
               activity.setScanMode(ScanMode.CAPTURE, true);
               activity.binding.cameraOverlay.clearWords();
               // The spinner shows while FreezeCaptureCoroutine runs.
               activity.binding.progressIndicator.setVisibility(View.VISIBLE);
               LifecycleCoroutineScopeImpl scope = Lifecycles.scopeOf(activity);
               // Kept in captureJob so the next capture tap can cancel it.
               activity.captureJob = CoroutineLauncher.launch(scope, UiDispatcher.dispatcher, null, new FreezeCaptureCoroutine(activity, generation, null), 2);
            } else {
               // A tap while frozen returns to live scanning instead of starting another capture.
               activity.resumeLiveScan();
            }
            return;
         case 4:
            activity.openUrl("https://app-site.example/privacy-policy.html");
            return;
         case 5:
            activity.openUrl("https://app-site.example");
            return;
         default:
            // Opens the mail client to contact the developer
            try {
               // ACTION_SENDTO with a mailto URI limits the chooser to mail apps.
               Intent intent = new Intent(Intent.ACTION_SENDTO);
               intent.setData(Uri.parse("mailto:contact@app-site.example"));
               intent.putExtra(Intent.EXTRA_SUBJECT,
                     activity.getString(com.lorvafen.glutenfind.R.string.about_email_subject));
               // startActivity throws when no app handles the intent, and the catch turns that
               // into a short toast.
               activity.startActivity(intent);
            } catch (Exception e) {
               Log.w("MainActivity", "Unable to open email client", e);
               Toast.makeText(activity, com.lorvafen.glutenfind.R.string.about_no_email_client, Toast.LENGTH_SHORT).show();
            }
            return;
      }
   }
}
