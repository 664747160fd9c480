/*
 * Runs one session against the public engine API under Robolectric. An anonymous event handler
 * prints room, publisher and player updates and records streams that reach PLAYING. The test
 * creates the engine with that handler, logs in, previews, publishes stream1, plays it back into a
 * TextureView and broadcasts a message. It then drains the main looper so queued events reach the
 * handler before asserting that stream1 played. Teardown reverses the setup, with a second drain
 * before destroyEngine.
 */
package example;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.TextureView;

import im.zego.zegoexpress.ZegoExpressEngine;
import im.zego.zegoexpress.callback.IZegoEventHandler;
import im.zego.zegoexpress.constants.ZegoPlayerState;
import im.zego.zegoexpress.constants.ZegoPublisherState;
import im.zego.zegoexpress.constants.ZegoRoomState;
import im.zego.zegoexpress.constants.ZegoScenario;
import im.zego.zegoexpress.entity.ZegoCanvas;
import im.zego.zegoexpress.entity.ZegoUser;

import java.util.HashSet;
import java.util.Set;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Quick start: an app logs in to a room, previews and publishes its camera, plays its own stream
 * back and says hello to the room, then stops, logs out and destroys the engine. Only the public
 * API is used. Run it alone with: mvn -B test -Dtest=QuickStartExample
 */
@RunWith(RobolectricTestRunner.class)
public class QuickStartExample {

    static final long APP_ID = 1234567890L;
    static final String APP_SIGN = "00112233445566778899aabbccddeeff00112233445566778899aabbccddeeff";

    @Test
    public void quickStart() {
        // The handler fills this on the main thread, and the assertion reads it only after
        // waitForEvents has drained queued events.
        final Set<String> playing = new HashSet<String>();
        IZegoEventHandler handler = new IZegoEventHandler() {
            @Override
            public void onDebugError(int errorCode, String funcName, String info) {
                System.out.println("debug error " + errorCode + " in " + funcName + ": " + info);
            }

            @Override
            public void onRoomStateUpdate(String roomID, ZegoRoomState state, int errorCode, JSONObject extendedData) {
                System.out.println("room " + roomID + ": " + state);
            }

            @Override
            public void onPublisherStateUpdate(String streamID, ZegoPublisherState state, int errorCode, JSONObject extendedData) {
                System.out.println("publishing " + streamID + ": " + state);
            }

            @Override
            public void onPlayerStateUpdate(String streamID, ZegoPlayerState state, int errorCode, JSONObject extendedData) {
                System.out.println("playing " + streamID + ": " + state);
                // Only PLAYING is recorded; a requesting state is printed but does not count.
                if (state == ZegoPlayerState.PLAYING) {
                    playing.add(streamID);
                }
            }

            @Override
            public void onPlayerRenderVideoFirstFrame(String streamID) {
                System.out.println("first frame of " + streamID + " shown");
            }
        };

        Application application = RuntimeEnvironment.getApplication();
        ZegoExpressEngine engine = ZegoExpressEngine.createEngine(APP_ID, APP_SIGN, true, ZegoScenario.GENERAL,
                application, handler);
        engine.loginRoom("room1", new ZegoUser("user1", "User One"));
        engine.startPreview(new ZegoCanvas(new TextureView(application)));
        engine.startPublishing("stream1");
        // Plays the stream this same app publishes, so one app can check its own publishing end to
        // end.
        engine.startPlayingStream("stream1", new ZegoCanvas(new TextureView(application)));
        engine.sendBroadcastMessage("room1", "hello", (errorCode, messageID) ->
                System.out.println("message " + messageID + " sent: " + errorCode));
        // Events posted to the main looper run only here, so the assertion that follows sees what
        // the handler recorded.
        waitForEvents();
        assertTrue("stream1 never played", playing.contains("stream1"));

        // Stops in reverse order of starting: playback, publishing, preview, then the room.
        engine.stopPlayingStream("stream1");
        engine.stopPublishing();
        engine.stopPreview();
        engine.logoutRoom("room1");
        // Lets the stop and logout events reach the handler before the engine is destroyed.
        waitForEvents();
        ZegoExpressEngine.destroyEngine(() -> System.out.println("engine destroyed"));
    }

    // Events reach the handler on the main thread: let it run.
    static void waitForEvents() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
