/*
 * Wraps an IDanmakuView in a DanmakuController and exposes playback control plus several send
 * paths. Every send path builds content and ends in postDanmaku, which posts a Runnable through
 * UiExecutor to add the item. The content is either emoji-parsed text or a DanmakuFactory item
 * with its style. Two optional Timer loops resend fixed samples until toggled off or released, and
 * their tasks run on each Timer's own thread.
 */
package danmaku.core;

import android.content.Context;
import android.text.Spanned;

import app.gift.DanmakuFactory;
import app.gift.EmojiParser;

import app.danmaku.core.executor.UiExecutor;
import danmaku.model.DanmakuKind;
import danmaku.model.DanmakuStyle;
import danmaku.render.DanmakuController;

import master.flame.danmaku.controller.IDanmakuView;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 弹幕集合类
 */
public class DanmakuManager {
    /**
     * Non-null only while the nickname loop runs; toggleNickTimer and release cancel it and set it
     * back to null.
     */
    private Timer nickTimer;
    private Context context;
    private IDanmakuView player;
    private Timer testTimer;
    /**
     * Built in the constructor from player and nulled by release, after which postDanmaku drops
     * every item.
     */
    private DanmakuController controller;

    public DanmakuManager(Context context, IDanmakuView player) {
        this.player = player;
        this.context = context;
        controller = new DanmakuController(player);
    }


    /**
     * Context is nulled alongside controller so the guard in postDanmaku also rejects Runnables
     * posted before release but run after it.
     */
    public void release() {
        if (context != null) {
            context = null;
        }
        if (controller != null) {
            controller.release();
            controller = null;
        }
        if(testTimer!=null){
            testTimer.cancel();
            testTimer =null;
        }
        if(nickTimer!=null){
            nickTimer.cancel();
            nickTimer =null;
        }
    }

    public void resume() {
        // Resumes only when the view is prepared and paused.
        if (player != null && player.isPrepared() && player.isPaused()) {
            player.resume();
        }
    }

    /**
     * stop, pause and clear do nothing until the view reports it is prepared.
     */
    public void stop() {
        if (player != null && player.isPrepared()) {
            player.stop();
        }
    }

    /**
     * The first call starts a Timer that sends one sample per DanmakuKind every 800 ms with no
     * initial delay; the next call cancels it.
     */
    public void toggleNickTimer(){
        if(nickTimer ==null){
            nickTimer =new Timer();
            nickTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    sendByKind(DanmakuKind.NQCT, "昵称昵称昵称昵称昵称昵称昵称昵称",45,1);
                    sendByKind(DanmakuKind.MSSS, "昵称昵称昵称昵称昵称昵称昵称昵称",45,1);
                    sendByKind(DanmakuKind.TJCS, "昵称昵称昵称昵称昵称昵称昵称昵称",45,1);
                    sendByKind(DanmakuKind.BFBZ, "昵称昵称昵称昵称昵称昵称昵称昵称",45,1);
                    sendByKind(DanmakuKind.WXCD, "昵称昵称昵称昵称昵称昵称昵称昵称",45,1);
                    sendByKind(DanmakuKind.MYLZ, "昵称昵称昵称昵称昵称昵称昵称昵称",45,1);
                    sendByKind(DanmakuKind.NMW, "昵称昵称昵称昵称昵称昵称昵称昵称",45,1);
                    sendByKind(DanmakuKind.NW, "昵称昵称昵称昵称昵称昵称昵称昵称",45,1);
                }
            },0,800);
        }else {
            nickTimer.cancel();
            nickTimer =null;
        }
    }

    /**
     * Same toggle as toggleNickTimer, but it sends four emoji-parsed sample texts every 400 ms.
     */
    public void toggleTestTimer(){
        if(testTimer ==null){
            testTimer =new Timer();
            testTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    sendText("测试弹幕666");
                    sendText("测试弹幕[:太阳][:太阳]");
                    sendText("测试弹幕😄😄");
                    sendText("[:足球][:足球][:足球]😄😄😁测试超长长长长长长长长长长长的弹幕");
                }
            },0,400);
        }else {
            testTimer.cancel();
            testTimer =null;
        }
    }

    /**
     * A null parse result is dropped; otherwise the text goes out at size 16 with no style.
     */
    public void sendText(String src) {
        Spanned s =EmojiParser.parse(src);
        if (s != null) {
            postDanmaku(s, 16, null);
        }
    }

    public void pause() {
        if (player != null && player.isPrepared()) {
            player.pause();
        }
    }

    public void sendByIndex(int index,String msg,int type,int color) {
        if(msg==null){
            return;
        }
        // Size 18 and the factory's style for the same index travel with the item to the
        // controller.
        postDanmaku(DanmakuFactory.createByIndex(index,msg,type,color), 18, DanmakuFactory.styleFor(index));
    }

    public void sendByKind(DanmakuKind kind,String msg,int type,int color) {
        if(msg==null){
            return;
        }
        postDanmaku(DanmakuFactory.createByKind(kind,msg,type,color), 18, DanmakuFactory.styleFor(kind));
    }

    /**
     * The Runnable reads controller and context when it runs, not when it is posted.
     */
    public void postDanmaku(CharSequence content, Integer size, DanmakuStyle style) {
        UiExecutor.getInstance().post(new Runnable() {
            @Override
            public void run() {
                if (controller != null && context != null) {
                    controller.addDanmaku(true, (byte) 0, content, size, style);
                }
            }
        });
    }

    public void clear() {
        if (player != null && player.isPrepared()) {
            player.clearDanmakusOnScreen();
        }
    }
}
