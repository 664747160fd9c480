/*
 * Robolectric tests of ZegoExpressEngine running against the shadowed native layer. Each test
 * creates an engine through the base class and calls the public API. Where callbacks are queued,
 * it runs them with idle(). It then checks the events the recording handler got, the latest toast,
 * and the native-side state read through standIn().
 */
package im.zego.zegoexpress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import im.zego.zegoexpress.constants.ZegoLanguage;
import im.zego.zegoexpress.constants.ZegoRoomState;
import im.zego.zegoexpress.constants.ZegoScenario;
import im.zego.zegoexpress.entity.ZegoEngineConfig;
import im.zego.zegoexpress.entity.ZegoUser;
import im.zego.zegoexpress.utils.ZegoLogUtil;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Engine life cycle, reporting, and the rules every job rests on. */
public class ZegoExpressEngineTest extends EngineTestCase {

    @Test
    public void engineIsCreatedOnceConfiguredAndDestroyed() {
        // The config has to be set before createEngine so that it reaches native init. The
        // expected "a=1;b=2;" assumes the entries are joined as key=value; in the order they were
        // put.
        ZegoEngineConfig config = new ZegoEngineConfig();
        config.advancedConfig.put("a", "1");
        config.advancedConfig.put("b", "2");
        ZegoExpressEngine.setEngineConfig(config);

        ZegoExpressEngine engine = createEngine();
        assertNotNull(engine);
        assertSame(engine, ZegoExpressEngine.getEngine());
        // With the engine already created, the arguments are not checked again. Appid 2 and a null
        // sign would otherwise fail native init with APPSIGN_NULL.
        assertSame(engine, ZegoExpressEngine.createEngine(2L, null, false, ZegoScenario.LIVE, null, null));
        assertEquals("a=1;b=2;", standIn().advancedConfig);
        assertEquals(ZegoLogUtil.getLogPath(RuntimeEnvironment.getApplication()), standIn().logPath);
        assertEquals(ShadowZegoExpressEngineJni.VERSION, ZegoExpressEngine.getVersion());

        final boolean[] destroyed = {false};
        // destroyed[0] is checked without idle(), so the callback must have run before
        // destroyEngine returned.
        ZegoExpressEngine.destroyEngine(() -> destroyed[0] = true);
        assertTrue(destroyed[0]);
        assertNull(ZegoExpressEngine.getEngine());
        // created reads false because destroying the engine replaces the whole native state with a
        // fresh one.
        assertFalse(standIn().created);

        createEngine();
        ZegoExpressEngine.destroyEngine();
        assertNull(ZegoExpressEngine.getEngine());
    }

    @Test
    public void createEngineFailuresLeaveNoEngine() {
        try {
            // The null application context is rejected on the Java side, before native init is
            // reached.
            ZegoExpressEngine.createEngine(1L, APP_SIGN, true, ZegoScenario.GENERAL, null, handler);
            fail();
        } catch (RuntimeException e) {
            assertEquals("Input application parameter abnormal", e.getMessage());
        }
        try {
            // Appid 0 gets as far as native init, which returns APPID_ZERO (1001000); the engine
            // puts that code into the exception message.
            ZegoExpressEngine.createEngine(0L, APP_SIGN, true, ZegoScenario.GENERAL, RuntimeEnvironment.getApplication(), handler);
            fail();
        } catch (RuntimeException e) {
            assertEquals("Create engine failed, errorCode = " + ShadowZegoExpressEngineJni.APPID_ZERO, e.getMessage());
        }
        // Neither failure leaves an engine behind, and a normal create still succeeds afterwards.
        assertNull(ZegoExpressEngine.getEngine());
        assertNotNull(createEngine());
    }

    @Test
    public void setEventHandlerReplacesTheHandler() {
        ZegoExpressEngine engine = createEngine();
        RecordingHandler other = new RecordingHandler();
        engine.setEventHandler(other);
        engine.loginRoom("r1", new ZegoUser("u1"));
        idle();
        assertTrue(handler.events.isEmpty());
        assertTrue(other.events.contains("onRoomStateUpdate r1 CONNECTED 0 {}"));
    }

    @Test
    public void failuresReachToastAndOnDebugErrorInTheChosenLanguage() {
        ZegoExpressEngine engine = createEngine();
        // An empty room ID fails with ROOM_ID_EMPTY (1002001). The failure goes to onDebugError
        // and to a toast, in English by default.
        engine.loginRoom("", new ZegoUser("u1"));
        assertEvents("onDebugError 1002001 loginRoom loginRoom failed, error code: 1002001");
        assertTrue(ShadowToast.getTextOfLatestToast().contains("Failed to call function: loginRoom"));

        // Chinese changes both the native message text and the toast. The empty stream ID fails
        // with STREAM_ID_EMPTY (1003002), reported under the name startPublish.
        engine.setDebugVerbose(true, ZegoLanguage.CHINESE);
        engine.startPublishing("");
        assertEvents("onDebugError 1003002 startPublish startPublish 调用失败，错误码：1003002");
        assertTrue(ShadowToast.getTextOfLatestToast().contains("调用startPublish接口失败"));
    }

    @Test
    public void successesReachOnDebugErrorOnlyAfterEnableNoErrorCallback() {
        ZegoExpressEngine engine = createEngine();
        engine.setDebugVerbose(true, ZegoLanguage.ENGLISH);
        engine.uploadLog();
        idle();
        assertFalse(handler.last.containsKey("onDebugError"));
        // An empty list here still shows that uploadLogJni ran and recorded its call. Only the
        // debug callback for the success is missing.
        assertEquals(list(), setting("uploadLogJni"));

        // After this, calls that succeed also reach onDebugError, with error code 0.
        ZegoExpressEngineJni.enableNoErrorCallback(true);
        engine.uploadLog();
        engine.loginRoom("r1", new ZegoUser("u1"));
        engine.startPublishing("s1");
        assertEvents("onDebugError 0 uploadLog uploadLog succeeded",
                "onDebugError 0 onPublisherCapturedAudioFirstFrame onPublisherCapturedAudioFirstFrame succeeded",
                "onDebugError 0 onPublisherCapturedVideoFirstFrame onPublisherCapturedVideoFirstFrame succeeded");
        assertEquals("调用startPublish接口成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void eventsAreDroppedAfterDestroyEngine() {
        ZegoExpressEngine engine = createEngine();
        engine.loginRoom("r1", new ZegoUser("u1"));
        // A null callback is accepted. The native event sent afterwards must not reach the old
        // handler.
        ZegoExpressEngine.destroyEngine(null);
        ZegoExpressEngineJni.onRoomStateUpdate("r1", ZegoRoomState.DISCONNECTED.value(), 0, "{}");
        idle();
        assertTrue(handler.events.isEmpty());
    }

    @Test
    public void logInfoDropsALineWithANullArgument() {
        ZegoExpressEngine engine = createEngine();
        // The user name is null, so the log line for this login is dropped. Only createEngine's
        // "setEventHandler" line and the r2 line are recorded.
        engine.loginRoom("r1", new ZegoUser("u1", null));
        engine.loginRoom("r2", new ZegoUser("u2"));
        assertEquals(list("setEventHandler", "r2, u2, u2, 0, 0"), standIn().logLines);
    }

    @Test
    public void badExtendedDataGivesAnEmptyObject() {
        createEngine();
        // Extended data that cannot be parsed reaches the handler as an empty JSONObject at
        // argument index 3.
        ZegoExpressEngineJni.onRoomStateUpdate("r1", ZegoRoomState.CONNECTED.value(), 0, "not json");
        idle();
        assertEquals(0, ((JSONObject) handler.last.get("onRoomStateUpdate")[3]).length());
    }
}
