package com.dw.chopsticksdoctor.ksutils;

import android.app.Application;
import android.content.ComponentName;

import com.veldevio.service.AIDLServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The vendor's device manager app with a device behind it, played by the test. Android creates
 * the app's device service (AIDLServer) for the app's bind, as Robolectric does not; the manager
 * then connects to it on 127.0.0.1 and sends frames in the project's format:
 * 0xFF | length (2) | type (1) | serial (2) | checksum (2) | body, little-endian, the checksum being
 * the sum of every byte but the head and the checksum itself. Commands come back in the same format.
 */
public final class VitalsDevice implements AutoCloseable {

    /** A command the app sent: packet type, item, value. */
    public static final class Command {
        public final int type;
        public final int item;
        public final int value;

        Command(int type, int item, int value) {
            this.type = type;
            this.item = item;
            this.value = value;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof Command && ((Command) o).type == type && ((Command) o).item == item && ((Command) o).value == value;
        }

        @Override
        public int hashCode() {
            return type * 31 + item * 17 + value;
        }

        @Override
        public String toString() {
            return String.format("0x%02X %d=%d", type, item, value);
        }
    }

    /** Packet types of the app's config commands (EchoServerEncoder) and of the stethoscope. */
    public static final int ECG = 0x21, SPO2 = 0x22, NIBP = 0x25, MINTTI = 0x59;

    private final ServiceController<AIDLServer> service;
    private Socket socket;
    private final ByteArrayOutputStream received = new ByteArrayOutputStream();
    private final List<Command> commands = new ArrayList<>();
    private static int serial;

    private VitalsDevice() {
        Application app = RuntimeEnvironment.getApplication();
        service = Robolectric.buildService(AIDLServer.class).create();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, AIDLServer.class), service.get().onBind(null));
    }

    /** The device service, ready for the app's bind; the manager connects with connect(). */
    public static VitalsDevice start() {
        return new VitalsDevice();
    }

    /** Connects the manager to the app's service (it listens once its port is bound). */
    public VitalsDevice connect() throws IOException {
        long deadline = System.currentTimeMillis() + 5000;
        while (socket == null) {
            try {
                socket = new Socket("127.0.0.1", AIDLServer.PORT);
                socket.setSoTimeout(100);
            } catch (IOException e) {
                if (System.currentTimeMillis() > deadline) {
                    throw e;
                }
                sleep(20);
            }
        }
        // commands queued before (the service's own settings) go out on the first read
        send(status());
        for (int size = -1; size != commands.size(); ) {
            size = commands.size();
            read();
            read();
        }
        commands.clear();
        return this;
    }

    public void send(byte[]... frames) throws IOException {
        for (byte[] frame : frames) {
            socket.getOutputStream().write(frame);
        }
        socket.getOutputStream().flush();
    }

    /**
     * Sends a frame (the app sends its queued commands after it has read something) until the
     * command arrives.
     */
    public void await(Command expected) throws IOException {
        long deadline = System.currentTimeMillis() + 5000;
        while (!commands.contains(expected)) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("the device got no " + expected + ", only " + commands);
            }
            send(status());
            read();
        }
    }

    private void read() throws IOException {
        InputStream in = socket.getInputStream();
        byte[] chunk = new byte[1024];
        try {
            int n = in.read(chunk);
            if (n > 0) {
                received.write(chunk, 0, n);
            }
        } catch (SocketTimeoutException e) {
            return;
        }
        ByteBuffer buf = ByteBuffer.wrap(received.toByteArray()).order(ByteOrder.LITTLE_ENDIAN);
        while (buf.remaining() >= 8) {
            int start = buf.position();
            if ((buf.get(start) & 0xFF) != 0xFF) {
                throw new AssertionError("no frame head at " + start + ": " + Arrays.toString(received.toByteArray()));
            }
            int len = buf.getShort(start + 1) & 0xFFFF;
            if (buf.remaining() < len) {
                break;
            }
            byte[] frame = new byte[len];
            buf.get(frame);
            if ((ByteBuffer.wrap(frame).order(ByteOrder.LITTLE_ENDIAN).getShort(6) & 0xFFFF) != checksum(frame)) {
                throw new AssertionError("bad checksum in " + Arrays.toString(frame));
            }
            ByteBuffer body = ByteBuffer.wrap(frame, 8, len - 8).order(ByteOrder.LITTLE_ENDIAN);
            commands.add(new Command(frame[3] & 0xFF, body.getShort(), body.getInt()));
        }
        byte[] rest = Arrays.copyOfRange(received.toByteArray(), buf.position(), received.size());
        received.reset();
        received.write(rest, 0, rest.length);
    }

    @Override
    public void close() throws IOException {
        if (socket != null) {
            socket.close();
        }
        service.destroy();
        // the next test's service needs the port: wait until it is closed
        long deadline = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < deadline) {
            try (Socket probe = new Socket("127.0.0.1", AIDLServer.PORT)) {
                sleep(20);
            } catch (IOException closed) {
                return;
            }
        }
    }

    public static Command command(int type, int item, int value) {
        return new Command(type, item, value);
    }

    /** A frame of the given type around the body, with its serial number and checksum. */
    public static byte[] frame(int type, ByteBuffer body) {
        int bodyLen = body.position();
        ByteBuffer f = ByteBuffer.allocate(8 + bodyLen).order(ByteOrder.LITTLE_ENDIAN);
        f.put((byte) 0xFF).putShort((short) (8 + bodyLen)).put((byte) type).putShort((short) serial++).putShort((short) 0);
        f.put(body.array(), 0, bodyLen);
        byte[] frame = f.array();
        f.putShort(6, (short) checksum(frame));
        return frame;
    }

    private static int checksum(byte[] frame) {
        int sum = 0;
        for (int i = 1; i < frame.length; i++) {
            if (i != 6 && i != 7) {
                sum += frame[i] & 0xFF;
            }
        }
        return sum & 0xFFFF;
    }

    private static ByteBuffer body() {
        return ByteBuffer.allocate(4096).order(ByteOrder.LITTLE_ENDIAN);
    }

    /** A device status frame (0x02): the app reads it and shows nothing. */
    public static byte[] status() {
        return frame(0x02, body());
    }

    /** The parameter board's name and version (0x12). */
    public static byte[] board(String name, String version) {
        return frame(0x12, body().putShort((short) 1).put((byte) 1).put(new byte[10])
                .put(Arrays.copyOf(name.getBytes(StandardCharsets.UTF_8), 32))
                .put(Arrays.copyOf(version.getBytes(StandardCharsets.UTF_8), 32)));
    }

    /** A module's config or state: item and value (SpO2 probe 5, ECG leads 16, NIBP cuff 4...). */
    public static byte[] config(int type, int item, int value) {
        return frame(type, body().putShort((short) item).putInt(value));
    }

    /** Trend readings (0x51): pairs of parameter and value x100. */
    public static byte[] trend(int... paramsAndValues) {
        ByteBuffer body = body().putInt(0).putShort((short) 2024).put(new byte[]{1, 1, 8, 0, 0}).putShort((short) (paramsAndValues.length / 2));
        for (int i = 0; i < paramsAndValues.length; i += 2) {
            body.putShort((short) paramsAndValues[i]).putInt(paramsAndValues[i + 1]);
        }
        return frame(0x51, body);
    }

    /** Wave data (0x52) of one kind: 1-12 ECG leads, 201 SpO2, 2101 stethoscope. */
    public static byte[] wave(int kind, byte[] data) {
        return frame(0x52, body().putShort((short) kind).put(new byte[9]).putShort((short) data.length).put(data));
    }

    /** Point readings (0x53) of the all-in-one unit: item, value text, unit text. */
    public static byte[] point(int item, String value, String unit) {
        return frame(0x53, body().put((byte) 5).putInt(0).putShort((short) 0).putShort((short) item)
                .put(Arrays.copyOf(value.getBytes(StandardCharsets.UTF_8), 16))
                .put(Arrays.copyOf(unit.getBytes(StandardCharsets.UTF_8), 16)).put(new byte[32]));
    }

    /** The 12-lead analysis (0x60): 26 little-endian values, heart rate first. */
    public static byte[] leadResult(int... values) {
        ByteBuffer body = body().put(new byte[7]);
        for (int i = 0; i < 26; i++) {
            body.putShort((short) (i < values.length ? values[i] : 0));
        }
        return frame(0x60, body);
    }

    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }
}
