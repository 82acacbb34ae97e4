/*
 * Builds outbound command frames in the layout the decoder parses: 0xFF head, 2-byte little-endian
 * total length, command byte, 2-byte serial number, 2-byte checksum, then the body. The public
 * static methods each write a body into mBodyBuf and call sendData, which wraps it in a frame and
 * queues it in cmds. channelReadComplete writes and flushes that queue after the next read on a
 * channel. The queue, serial counter and body buffer are static, so every instance and caller
 * shares them.
 */
package com.veldevio.net;

import android.text.TextUtils;

import com.veldevio.util.constant.StethoscopeConfig;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundHandlerAdapter;

import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

public class EchoDeviceManagerServerEncoder extends ChannelInboundHandlerAdapter {
    private static final int HEAD_SIZE = 8;
    private static final String TAG = "EchoDeviceManagerServer";
    private static ArrayList<ByteBuf> cmds = new ArrayList<>();
    /**
     * Written with writeShort, which keeps the low 16 bits, so on the wire the serial number wraps
     * from 65535 to 0.
     */
    private static int mSerialNo = 0;
    private static ByteBuf mBodyBuf;

    @Override
    public void channelActive(ChannelHandlerContext ctx) throws Exception {
        super.channelActive(ctx);

    }

    /**
     * Requires mBodyBuf to hold the body with its reader mark at 0, as each public method sets up.
     * It writes a zero checksum placeholder, appends the body, sums the frame, then rewinds the
     * writer to the placeholder and writes the checksum and the body again over the first copy.
     * For example, a 6-byte body gives length field 14.
     */
    private static void sendData(byte sendCmd, int len) {
        ByteBuf bodyBuf = Unpooled.buffer();
        bodyBuf.writeByte(0xFF);
        bodyBuf.order(ByteOrder.LITTLE_ENDIAN).writeShort(len + HEAD_SIZE);
        bodyBuf.writeByte(sendCmd);
        bodyBuf.order(ByteOrder.LITTLE_ENDIAN).writeShort(mSerialNo++);
        // writeBytes(mBodyBuf) consumes its readable bytes, so the reader index is rewound before
        // each of the two copies.
        mBodyBuf.resetReaderIndex();
        bodyBuf.markWriterIndex();
        bodyBuf.order(ByteOrder.LITTLE_ENDIAN).writeShort(0x0000);
        int checkSum = checkSum(bodyBuf.writeBytes(mBodyBuf));
        bodyBuf.resetWriterIndex();
        bodyBuf.order(ByteOrder.LITTLE_ENDIAN).writeShort(checkSum);
        mBodyBuf.resetReaderIndex();
        bodyBuf.writeBytes(mBodyBuf);
        cmds.add(bodyBuf);
    }

    /**
     * The body is a 2-byte selector 0x02 and a 4-byte mode (6 bytes), sent as command 0x59 in a
     * 14-byte frame.
     */
    public static void sendMinttiConfig(StethoscopeConfig.EchoMode mode) {
        mBodyBuf = Unpooled.buffer();
        mBodyBuf.markReaderIndex();
        mBodyBuf.order(ByteOrder.LITTLE_ENDIAN).writeShort(0x02);
        mBodyBuf.order(ByteOrder.LITTLE_ENDIAN).writeInt(mode.getMode());
        sendData((byte) 0x59, mBodyBuf.readableBytes());
    }

    /**
     * Same shape as the other overload, with selector 0x03.
     */
    public static void sendMinttiConfig(StethoscopeConfig.ReceiveData mode) {
        mBodyBuf = Unpooled.buffer();
        mBodyBuf.markReaderIndex();
        mBodyBuf.order(ByteOrder.LITTLE_ENDIAN).writeShort(0x03);
        mBodyBuf.order(ByteOrder.LITTLE_ENDIAN).writeInt(mode.getReceive());
        sendData((byte) 0x59, mBodyBuf.readableBytes());
    }


    /**
     * The 59-byte body holds the value 1, a 15-byte name, a 32-byte ID, a type byte (1 or 2,
     * otherwise 0), a 2-byte age, and 4-byte height/10 and weight/10. It goes out as command 0x14
     * with length field 67. For example, height 1755 is sent as 175.
     */
    public static void setPatientInfo(String pName, String pId, int pAge, int pType, int pHeight, int pWeight) {
        int type;
        switch (pType) {
            case 1:
                type = 0x01;
                break;
            case 2:
                type = 0x02;
                break;
            default:
                type = 0x00;
        }

        byte[] name;
        if (TextUtils.isEmpty(pName))
            name = new byte[15];
        else
            name = pName.getBytes(StandardCharsets.UTF_8);
        byte[] patientName;
        // The UTF-8 name is cut to 15 bytes or zero-padded to 15; a null or empty name gives 15
        // zero bytes. The ID below follows the same rule with 32 bytes.
        if (name.length > 15) {
            patientName = new byte[15];
            System.arraycopy(name, 0, patientName, 0, 15);
        } else {
            patientName = new byte[15];
            System.arraycopy(name, 0, patientName, 0, name.length);
        }

        byte[] ID;
        if (TextUtils.isEmpty(pId))
            ID = new byte[32];
        else
            ID = pId.getBytes(StandardCharsets.UTF_8);
        byte[] patientID;
        if (ID.length > 32) {
            patientID = new byte[32];
            System.arraycopy(ID, 0, patientID, 0, 32);
        } else {
            patientID = new byte[32];
            System.arraycopy(ID, 0, patientID, 0, ID.length);
        }

        mBodyBuf = Unpooled.buffer();
        mBodyBuf.markReaderIndex();

        int patientEcgType = 1;
        mBodyBuf.writeByte(patientEcgType);

        mBodyBuf.writeBytes(patientName);
        mBodyBuf.writeBytes(patientID);
        mBodyBuf.writeByte(type);

        mBodyBuf.order(ByteOrder.LITTLE_ENDIAN).writeShort(pAge);

        mBodyBuf.order(ByteOrder.LITTLE_ENDIAN).writeInt(pHeight / 10);

        mBodyBuf.order(ByteOrder.LITTLE_ENDIAN).writeInt(pWeight / 10);
        sendData((byte) 0x14, mBodyBuf.readableBytes());
    }

    /**
     * Sums over the buffer's capacity rather than its writer index, skipping offsets 0, 6 and 7
     * like the decoder. The result is not masked, but sendData's writeShort keeps only the low 16
     * bits, which matches the decoder's & 0xFFFF.
     */
    private static int checkSum(ByteBuf buf) {
        int checkSum = 0;
        int len = buf.capacity();
        for (int i = 0; i < len; i++) {
            if (i == 0 || i == 7 - 1 || i == 7) {
                continue;
            }
            checkSum += buf.getUnsignedByte(i);
        }

        return checkSum;
    }

    @Override
    public void channelReadComplete(ChannelHandlerContext ctx) {
        if (cmds.isEmpty())
            return;


        // Frames go out in queue order and the queue is then cleared, so a command stays queued
        // until some channel completes a read.
        for (int i = 0; i < cmds.size(); i++) {
            ctx.writeAndFlush(cmds.get(i));

        }
        cmds.clear();
    }
}
