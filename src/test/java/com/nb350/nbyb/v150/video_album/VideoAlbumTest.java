/*
 * Tests the video album screen, once reached from a video room as a logged-in user and once opened
 * straight from an album id. The helpers read header texts from collapseHeader and the first video
 * title from the list adapter. The waits poll them until the asynchronous loads land. The second
 * test swaps the backend's tag dictionary between loads to see which tag stays selected after a
 * refresh.
 */
package com.nb350.nbyb.v150.video_album;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.nb350.nbyb.AppRun;
import com.nb350.nbyb.R;
import com.nb350.nbyb.bean.home.pstbiz_pagelist;
import com.nb350.nbyb.comm.adapter.VideoLargeListAdapter;
import com.nb350.nbyb.module.video.VideoTabTest;
import com.nb350.nbyb.v150.video_room.VideoRoomActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VideoAlbumTest {
    private AppRun run;

    @Before
    public void setUp() throws Exception {
        run = new AppRun();
    }

    @After
    public void tearDown() {
        run.stop();
    }

    private static String text(VideoAlbumActivity album, int id) {
        return ((TextView) album.collapseHeader.findViewById(id)).getText().toString();
    }

    private static String firstTitle(VideoAlbumActivity album) {
        List<pstbiz_pagelist.ListBean> videos = ((VideoLargeListAdapter) album.rvContent.getAdapter()).getData();
        // Returns "" for an empty list, so the waits can poll before any data arrives without an
        // index error.
        return videos.isEmpty() ? "" : videos.get(0).bizTitle;
    }

    @Test
    public void theAlbumFromAVideoRoomShowsItsHeaderFiltersByTagAndIsFollowed() throws Exception {
        run.login("13800000001", "nbyb123");
        VideoRoomActivity room = (VideoRoomActivity) AppRun.start(VideoTabTest.openFirstStockVideo(run));
        // The album link needs the room's album info, so the click waits for it first.
        AppRun.waitFor(() -> room.albumInfo != null);
        room.findViewById(R.id.tv_album).performClick();
        VideoAlbumActivity album = (VideoAlbumActivity) AppRun.next(room);
        // Waiting on both the fans label and the list makes sure the header and the first page
        // have both arrived before the assertions.
        AppRun.waitFor(() -> text(album, R.id.tv_fansNum).contains("粉丝") && !firstTitle(album).isEmpty());
        assertEquals("王老师A股实战", text(album, R.id.tv_name));
        assertEquals("4个视频", text(album, R.id.tv_videoNum));
        assertEquals("12月大盘复盘：缩量反弹能否持续", firstTitle(album));
        // the visit asks for the author's room
        assertTrue(run.backend.calls().stream().anyMatch(c -> "/room/roomInfo".equals(c.get("tio_path")) && "20001".equals(c.get("roomId"))));

        RecyclerView tags = album.rvTag;
        // Tag position 1 filters the list, which changes the first title.
        tags.findViewHolderForAdapterPosition(1).itemView.performClick();
        AppRun.waitFor(() -> "如何看懂分时图".equals(firstTitle(album)));

        album.collapseHeader.findViewById(R.id.tv_subBtn).performClick();
        // The follow button text and the fans count update separately, so each gets its own wait.
        AppRun.waitFor(() -> "已关注".equals(text(album, R.id.tv_subBtn)));
        AppRun.waitFor(() -> "1281粉丝".equals(text(album, R.id.tv_fansNum)));
    }

    @Test
    public void aRefreshWithFewerTagsThanTheSelectedOneSelectsTheFirst() throws Exception {
        // Opened directly through the intent_aid extra, without logging in.
        VideoAlbumActivity album = (VideoAlbumActivity) AppRun.start(new Intent(run.app, VideoAlbumActivity.class).putExtra("intent_aid", 101));
        AppRun.waitFor(() -> !firstTitle(album).isEmpty());
        album.rvTag.findViewHolderForAdapterPosition(1).itemView.performClick();
        AppRun.waitFor(() -> "如何看懂分时图".equals(firstTitle(album)));

        JsonArray oneTag = new JsonArray();
        oneTag.add(JsonParser.parseString("{\"name\": \"最新\", \"pcode\": \"videoindex\", \"code\": \"bizTime\"}"));
        // From here on the tag dictionary endpoint returns a single tag, so the tag selected at
        // index 1 no longer exists after the refresh.
        run.backend.register("/dict/child", request -> oneTag);
        album.onRefresh();
        // The selection falls back to the first tag, whose list starts with the same video as the
        // first load.
        AppRun.waitFor(() -> "12月大盘复盘：缩量反弹能否持续".equals(firstTitle(album)));
        assertEquals(1, album.rvTag.getAdapter().getItemCount());
    }
}
