/*
 * Checks room calls against the room-state events eventLog records and the results given to each
 * callback: login, logout, switching, token renewal, extra info, stream lists and messages.
 * Results are logged into res as a label and a code, then compared after idle(). The last test
 * shows that empty or unknown room IDs give each handler its own error code.
 */
package im.zego.zegoexpress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import im.zego.zegoexpress.constants.ZegoRoomStreamListType;
import im.zego.zegoexpress.constants.ZegoScenario;
import im.zego.zegoexpress.entity.ZegoRoomSendTransparentMessage;
import im.zego.zegoexpress.entity.ZegoRoomStreamList;
import im.zego.zegoexpress.entity.ZegoStream;
import im.zego.zegoexpress.entity.ZegoUser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class RoomTest extends EngineTestBase {
    private final List<String> res = new ArrayList<>();

    @Test
    public void loginLogoutSwitchTokenExtraInfoScenario() {
        // The login data comes back as an empty JSON object, logged as {}.
        engine.loginRoom("r1", user("u1"), null, (e, data) -> res.add("login " + e + " " + data));
        engine.loginRoom("r2", user("u1"));
        engine.logoutRoom("r1", (e, data) -> res.add("logout " + e));
        engine.switchRoom("r2", "r3");
        engine.renewToken("r3", "tok");
        engine.setRoomExtraInfo("r3", "k", "v", e -> res.add("extra " + e));
        engine.setRoomScenario(ZegoScenario.BROADCAST);
        idle();
        assertEquals(Arrays.asList("login 0 {}", "logout 0", "extra 0"), res);
        // Events follow the calls: two connects, the logout of r1, then the switch disconnecting
        // r2 and connecting r3.
        assertEquals(Arrays.asList("room r1 CONNECTED 0", "room r2 CONNECTED 0", "room r1 DISCONNECTED 0",
                "room r2 DISCONNECTED 0", "room r3 CONNECTED 0"), events);
        assertEquals("renewTokenJni(r3,tok)=0", lastReport("renewTokenJni"));
        // BROADCAST is reported as 1.
        assertEquals("setRoomScenario(1)=0", lastReport("setRoomScenario"));
    }

    @Test
    public void logoutOfAllRooms() {
        engine.loginRoom("r1", user("u1"));
        engine.loginRoom("r2", user("u1"));
        // Without a room ID, logout leaves both rooms and runs its callback once.
        engine.logoutRoom((e, data) -> res.add("logout " + e));
        idle();
        assertEquals(Arrays.asList("logout 0"), res);
        // Entries 0 and 1 are the two login connects.
        assertEquals(Arrays.asList("room r1 DISCONNECTED 0", "room r2 DISCONNECTED 0"), events.subList(2, 4));
    }

    @Test
    public void streamListShowsPublishedAndPlayedStreams() {
        engine.loginRoom("r1", user("u1"));
        // The extra info set here ends up on the stream published next.
        engine.setStreamExtraInfo("hi", e -> res.add("extra " + e));
        engine.startPublishingStream("s1");
        engine.startPlayingStream("s2");
        // Asked for both lists, the result holds s1 published by u1 and s2 being played.
        ZegoRoomStreamList list = engine.getRoomStreamList("r1", ZegoRoomStreamListType.BOTH);
        idle();
        assertEquals(Arrays.asList("extra 0"), res);
        assertEquals(1, list.publishStreamList.size());
        ZegoStream pub = list.publishStreamList.get(0);
        assertEquals("s1 u1 hi", pub.streamID + " " + pub.user.userID + " " + pub.extraInfo);
        assertEquals("s2", list.playStreamList.get(0).streamID);
        engine.logoutRoom("r1");
        // After logout, both lists for the room are empty.
        list = engine.getRoomStreamList("r1", ZegoRoomStreamListType.BOTH);
        assertEquals(0, list.publishStreamList.size() + list.playStreamList.size());
    }

    @Test
    public void messagesGiveTheirResults() {
        engine.loginRoom("r1", user("u1"));
        // A broadcast gets a positive numeric ID, and a barrage gets a non-empty string ID.
        engine.sendBroadcastMessage("r1", "hi", (e, id) -> res.add("broadcast " + e + " " + (id > 0)));
        engine.sendBarrageMessage("r1", "hi", (e, id) -> res.add("barrage " + e + " " + !id.isEmpty()));
        ArrayList<ZegoUser> to = new ArrayList<>(Arrays.asList(user("u2")));
        engine.sendCustomCommand("r1", "cmd", to, e -> res.add("command " + e));
        ZegoRoomSendTransparentMessage msg = new ZegoRoomSendTransparentMessage();
        msg.content = new byte[] {1, 2};
        engine.sendTransparentMessage("r1", msg, e -> res.add("transparent " + e));
        idle();
        assertEquals(Arrays.asList("broadcast 0 true", "barrage 0 true", "command 0", "transparent 0"), res);
        // sendCustomCommand is reported under sendCustomerMessageJni.
        assertEquals("sendCustomerMessageJni(r1,1,cmd)=0", lastReport("sendCustomerMessageJni"));
    }

    @Test
    public void transparentMessageWithNullParamsCallsNothing() {
        engine.loginRoom("r1", user("u1"));
        // A null message runs no callback and produces no sendTransparentMessageJni report.
        engine.sendTransparentMessage("r1", null, e -> res.add("called"));
        idle();
        assertTrue(res.isEmpty());
        assertTrue(reportsOf("sendTransparentMessageJni").isEmpty());
    }

    /** Each handler gets the result filed under its own number. */
    @Test
    public void emptyOrUnknownRoomGivesErrorsToTheirOwnHandlers() {
        // The empty room ID fails with 1002 and also logs a DISCONNECTED event for the empty room,
        // while calls naming r9, which was never joined, fail with 1005.
        engine.loginRoom("", user("u1"), null, (e, data) -> res.add("login " + e));
        engine.logoutRoom("r9", (e, data) -> res.add("logout " + e));
        engine.setRoomExtraInfo("r9", "k", "v", e -> res.add("extra " + e));
        engine.sendBarrageMessage("", "m", (e, id) -> res.add("empty " + e));
        // The same method gets 1002 above and 1005 here, which shows each result reached its own
        // callback.
        engine.sendBarrageMessage("r9", "m", (e, id) -> res.add("unknown " + e));
        idle();
        assertEquals(Arrays.asList("login 1002", "logout 1005", "extra 1005", "empty 1002", "unknown 1005"), res);
        assertEquals(Arrays.asList("room  DISCONNECTED 1002"), events);
    }
}
