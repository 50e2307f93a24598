/*
 * Shows one blocking spinner per activity class and reference-counts overlapping requests, so
 * nested loads share a single dialog that closes only when the last one ends. Both public methods
 * are synchronized on the singleton, while the actual show and dismiss run on the activity's UI
 * thread. Each showLoading must be balanced by one dismissLoading for the same activity class.
 */
package cvu.hemodialivet.bll.utils;

import android.app.Activity;
import android.util.Pair;

import com.kaopiz.kprogresshud.KProgressHUD;

import cvu.hemodialivet.application.ApplicationService;

import java.util.HashMap;

import timber.log.Timber;

public class LoadingAnimationHelper {
    private static final String LOG_TAG = ApplicationService.APP_NAME + LoadingAnimationHelper.class.getSimpleName();
    private static final LoadingAnimationHelper ourInstance = new LoadingAnimationHelper();

    /**
     * Maps a simple class name to its dialog and its count of unmatched showLoading calls; two
     * live instances of one activity class share an entry.
     */
    private HashMap<String, Pair<KProgressHUD, Integer>> dialogsMap;

    private LoadingAnimationHelper() {
        dialogsMap = new HashMap<>();
    }

    public static LoadingAnimationHelper getInstance() {
        return ourInstance;
    }

    public synchronized void showLoading(final Activity activity) {
        String activityClassName = activity.getClass().getSimpleName();
        Pair<KProgressHUD, Integer> dialogRequestsPair = dialogsMap.get(activityClassName);

        if (dialogRequestsPair != null) {
            // Pair is immutable, so the count is raised by replacing the entry; for example, 1
            // becomes 2 and no second dialog is built.
            Pair<KProgressHUD, Integer> updatedDialogRequestsPair = new Pair<>(dialogRequestsPair.first, dialogRequestsPair.second + 1);
            dialogsMap.put(activityClassName, updatedDialogRequestsPair);
        } else {
            final KProgressHUD loadingHUD = KProgressHUD.create(activity)
                    .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                    .setLabel("Please wait")
                    .setCancellable(false)
                    .setAnimationSpeed(1)
                    .setDimAmount(0.5f);
            // The dialog is built on the calling thread, but show() is posted to the UI thread, so
            // callers need not be on it.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    loadingHUD.show();
                }
            });

            Pair<KProgressHUD, Integer> updatedDialogRequestsPair = new Pair<>(loadingHUD, 1);
            dialogsMap.put(activityClassName, updatedDialogRequestsPair);
        }
    }

    public synchronized void dismissLoading(final Activity activity) {
        String activityClassName = activity.getClass().getSimpleName();
        final Pair<KProgressHUD, Integer> dialogRequestsPair = dialogsMap.get(activityClassName);

        if (dialogRequestsPair != null) {
            // On the last outstanding request the entry is removed before the dismiss is posted,
            // so a later showLoading builds a fresh dialog. For example, show, show, dismiss,
            // dismiss moves the count 1, 2, 1 and then removes and hides the dialog.
            if (dialogRequestsPair.second == 1) {
                dialogsMap.remove(activityClassName);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dialogRequestsPair.first.dismiss();
                    }
                });
            } else {
                Pair<KProgressHUD, Integer> updatedDialogRequestsPair = new Pair<>(dialogRequestsPair.first, dialogRequestsPair.second - 1);
                dialogsMap.put(activityClassName, updatedDialogRequestsPair);
            }
        } else {
            // An unbalanced dismiss is only logged; nothing is thrown.
            Timber.tag(LOG_TAG).e("Dismiss called for non-existent dialog !!!");
        }
    }
}
