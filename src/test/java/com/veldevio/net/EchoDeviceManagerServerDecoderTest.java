package com.veldevio.net;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.netty.buffer.Unpooled;
import io.netty.buffer.UnpooledByteBufAllocator;
import io.netty.channel.embedded.EmbeddedChannel;

import static com.dw.chopsticksdoctor.ksutils.VitalsDevice.SPO2;
import static com.dw.chopsticksdoctor.ksutils.VitalsDevice.config;
import static com.dw.chopsticksdoctor.ksutils.VitalsDevice.trend;
import static org.junit.Assert.assertEquals;

/**
 * The device link's framing: a frame is found wherever it starts in what the link has read, waits
 * for its missing bytes, and is dropped when its checksum is wrong.
 */
@RunWith(RobolectricTestRunner.class)
public class EchoDeviceManagerServerDecoderTest {

    private final List<String> decoded = new ArrayList<>();
    private final EmbeddedChannel channel = new EmbeddedChannel();

    @Before
    public void setUp() {
        // as in AIDLServer: the decoder takes array() of the buffers it reads
        channel.config().setAllocator(new UnpooledByteBufAllocator(false));
        channel.pipeline().addLast(new EchoDeviceManagerServerDecoder(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                decoded.add(Integer.toHexString(msg.what) + " " + msg.arg1 + "=" + msg.arg2);
            }
        }));
    }

    @Test
    public void framesAreFoundWhereverTheyStart() {
        byte[] spo2 = config(SPO2, 5, 0);
        byte[] pulse = trend(203, 7200);
        // noise, then two frames back to back, the second one cut in two
        read(new byte[]{0x00, 0x12}, spo2, Arrays.copyOf(pulse, 10));
        assertEquals(Arrays.asList("22 5=0"), decoded);
        read(Arrays.copyOfRange(pulse, 10, pulse.length), trend(202, 9800));
        assertEquals(Arrays.asList("22 5=0", "51 203=7200", "51 202=9800"), decoded);
    }

    @Test
    public void aFrameWithAWrongChecksumIsDropped() {
        byte[] bad = config(SPO2, 5, 2);
        bad[10] = 1;
        read(config(SPO2, 5, 0), bad, trend(203, 7200));
        assertEquals(Arrays.asList("22 5=0", "51 203=7200"), decoded);
    }

    private void read(byte[]... parts) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        for (byte[] part : parts) {
            bytes.write(part, 0, part.length);
        }
        channel.writeInbound(Unpooled.wrappedBuffer(bytes.toByteArray()));
        ShadowLooper.idleMainLooper();
    }
}
