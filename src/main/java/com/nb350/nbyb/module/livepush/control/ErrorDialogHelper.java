/*
 * Shows error alert dialogs for the live-push screens through a lazily created singleton. Each
 * show method posts its work to a Handler on the main looper, so callers on SDK callback threads
 * still get the dialog built and shown on the UI thread. showReconnectDialog adds a reconnect
 * button that calls reconnectPushAsync on the given pusher.
 */
package com.nb350.nbyb.module.livepush.control;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import com.alivc.live.pusher.AlivcLivePusher;

public class ErrorDialogHelper {
    private ErrorDialogHelper() {

    }

    /**
     * The outer unsynchronized check skips the lock once the instance exists. The inner check,
     * under the class lock, stops two threads that both saw null from each creating an instance.
     */
    public static ErrorDialogHelper getInstance() {
        if(instance == null) {
            synchronized (ErrorDialogHelper.class){
                if (instance == null) {
                    instance = new ErrorDialogHelper();
                }
            }
        }
        return instance;

    }

    private static ErrorDialogHelper instance;

    public void showReconnectDialog(final Context context, final AlivcLivePusher pusher, final String message){
        // A new Handler per call, bound to the main looper whichever thread calls.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                AlertDialog.Builder dialog = new AlertDialog.Builder(context);
                dialog.setTitle("错误提示");
                dialog.setMessage(message);

                // The confirm listener does nothing; AlertDialog dismisses itself when a button is
                // clicked, which is all this button needs.
                DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                    }
                };
                dialog.setNegativeButton("确定", listener);
                DialogInterface.OnClickListener okListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        // If the pusher rejects the reconnect with IllegalStateException, an error
                        // dialog shows the reason.
                        try {
                            //重新连接
                            pusher.reconnectPushAsync(null);
                        } catch (IllegalStateException e) {
                            showErrorDialog(context, e.getMessage());
                        }
                    }
                };
                dialog.setNeutralButton("重连", okListener);
                dialog.show();;
            }
        });
    }

    /**
     * Same dialog as showReconnectDialog without the reconnect button. The context is used only
     * when the posted runnable runs, so it must still be able to show a dialog at that point.
     */
    public void showErrorDialog(final Context context,final String message){
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                AlertDialog.Builder dialog = new AlertDialog.Builder(context);
                dialog.setTitle("错误提示");
                dialog.setMessage(message);

                DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                    }
                };
                dialog.setNegativeButton("确定", listener);
                dialog.show();;
            }
        });
    }
}
