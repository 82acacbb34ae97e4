/*
 * Splits the inbound byte stream into frames and turns each frame body into Android Handler
 * messages instead of passing objects down the Netty pipeline. A frame is a 0xFF head, a 2-byte
 * little-endian total length, a type byte, a 2-byte serial number, a 2-byte checksum and then the
 * body. decode scans for the head byte, waits until the whole frame has arrived, checks the
 * checksum, copies the body into its own buffer and dispatches on the type byte. The type-specific
 * helpers all post to the one Handler given at construction. Without that Handler, nothing is
 * decoded.
 */
package com.veldevio.net;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.ByteToMessageDecoder;

import java.io.UnsupportedEncodingException;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

public class EchoDeviceManagerServerDecoder extends ByteToMessageDecoder {

    /**
     * Values of the first body byte of a 0x53 point-data packet, on which handlerPointData
     * switches.
     */
    public static final byte PF_DEVICE = 5;              //专用设备组
    private static final byte DEVICE_UNKNOW = 0x00;            //未知生命体征设备
    private static final byte HB_DEVICE = 6;           //测量模块组

    private static final String TAG = "EchoDeviceManagerServer";
    /**
     * Receiver of every decoded result; the no-argument constructor leaves it null.
     */
    private Handler handler;


    public EchoDeviceManagerServerDecoder() {
    }

    public EchoDeviceManagerServerDecoder(Handler handler) {
        this.handler = handler;
    }

    @Override
    protected void decode(ChannelHandlerContext channelHandlerContext, ByteBuf byteBuf, List<Object> list) throws Exception {
        // Returns before reading anything, so while no Handler is set the bytes stay unread in the
        // decoder's cumulation buffer.
        if (handler == null) {
            return;
        }
        while (byteBuf.isReadable()) {
            // The mark lets an incomplete frame be rewound to its head byte and retried when more
            // bytes arrive.
            byteBuf.markReaderIndex();
            short head = byteBuf.readUnsignedByte();
            // Any byte other than 0xFF has already been consumed, so the loop slides forward one
            // byte at a time until it finds a possible head.
            if (head != (short) 0xFF) {
                System.out.printf("Head is error, %X\n", head);
                continue;
            }
            if (byteBuf.readableBytes() < 2) {
                byteBuf.resetReaderIndex();
                return;
            }
            // order(LITTLE_ENDIAN) returns a view sharing this buffer's indexes, so reads through
            // it advance the same reader index. pkgLen counts the whole frame, head byte included.
            int pkgLen = byteBuf.order(ByteOrder.LITTLE_ENDIAN).readUnsignedShort();
            // Eight bytes is the header alone, so a smaller length cannot be a frame; only the
            // 0xFF is dropped and scanning resumes at the next byte.
            if (pkgLen < 8) {
                byteBuf.resetReaderIndex();
                byteBuf.readByte();
                continue;
            }
            //不是一个完整的包
            if (byteBuf.readableBytes() + 2/*包头*/ + 1/*hit*/ < pkgLen) {
                // Head and length (3 bytes) are already read, so the frame is complete once
                // readableBytes + 3 >= pkgLen. For example, pkgLen 20 needs 17 more bytes;
                // otherwise rewind to the head and wait for more data.
                byteBuf.resetReaderIndex();
                return;
            }

            // After the length come the type, the serial number (read and discarded) and the
            // checksum, in that order.
            byte packetType = byteBuf.readByte();

            //流水号
            byteBuf.order(ByteOrder.LITTLE_ENDIAN).readUnsignedShort();
            int originalCheckSum = byteBuf.order(ByteOrder.LITTLE_ENDIAN).readUnsignedShort();

            // The reader index is now 8 past the head, so start points at the 0xFF; the sum spans
            // the whole frame, body included, before the body is read.
            int checkSum = checkSum(byteBuf, byteBuf.readerIndex() - 8, pkgLen);
            if (checkSum != originalCheckSum) {
                Log.d("解析DeviceManager", "Checksum is error, %X\n" + originalCheckSum);
                // On a mismatch only the head byte is dropped, so a stray 0xFF cannot swallow a
                // real frame that starts a few bytes later.
                byteBuf.resetReaderIndex();
                byteBuf.readByte();
                continue;
            }
            //校验和通过 有效数据包内容

            ByteBuf bodyBuf = byteBuf.order(ByteOrder.LITTLE_ENDIAN).readBytes(pkgLen - 1 - 2 - 2 - 2 - 1);
            try {
            switch (packetType) {
                case 0x02: //设备状态包
                    Message msg = new Message();
                    msg.what = (int) packetType;
                    handler.sendMessage(msg);
                    break;
                case 0x12: //模块基本信息
                    // Body layout: 2-byte type, 1-byte id, 10 bytes read into iType and not
                    // forwarded, then a 32-byte name and a 32-byte version.
                    int type = bodyBuf.order(ByteOrder.LITTLE_ENDIAN).readUnsignedShort();
                    int id = bodyBuf.readUnsignedByte();
                    byte[] iType = new byte[10];
                    bodyBuf.order(ByteOrder.LITTLE_ENDIAN).readBytes(iType);

                    Bundle paraBoardNameBundle = new Bundle();
                    //模块名称
                    byte[] boardNameBuffer = new byte[32];
                    bodyBuf.order(ByteOrder.LITTLE_ENDIAN).readBytes(boardNameBuffer);
                    // The loop runs to length inclusive so that a field with no zero byte is kept
                    // whole. A name "ABC" padded with zeros yields 3 bytes; 32 nonzero bytes yield
                    // all 32.
                    for (int i = 0; i <= boardNameBuffer.length; i++) {
                        if (i == boardNameBuffer.length || (boardNameBuffer[i] & 0xFF) == 0x00) {
                            paraBoardNameBundle.putByteArray("paraBoardName", Arrays.copyOf(boardNameBuffer, i));
                            break;
                        }
                    }

                    //模块版本
                    byte[] boardVersionBuffer = new byte[32];
                    bodyBuf.order(ByteOrder.LITTLE_ENDIAN).readBytes(boardVersionBuffer);
                    for (int i = 0; i <= boardVersionBuffer.length; i++) {
                        if (i == boardVersionBuffer.length || (boardVersionBuffer[i] & 0xFF) == 0x00) {
                            paraBoardNameBundle.putByteArray("paraBoardVersion", Arrays.copyOf(boardVersionBuffer, i));
                            break;
                        }
                    }

                    // what 18 is 0x12; arg1 and arg2 carry type and id, and the bundle carries the
                    // two trimmed byte arrays.
                    Message msg18 = new Message();
                    msg18.what = 18;
                    msg18.arg1 = type;
                    msg18.arg2 = id;
                    msg18.setData(paraBoardNameBundle);
                    handler.sendMessage(msg18);
                    break;
                case 0x15: //曲线数据
                    byte dataType = bodyBuf.readByte();
                    // Signed read: a length with the high bit set comes out negative and fails the
                    // check below, which drops the packet without a message.
                    int dataLen = bodyBuf.order(ByteOrder.LITTLE_ENDIAN).readShort();
                    if (dataLen < 0 || dataLen > bodyBuf.readableBytes()) {
                        break;
                    }
                    byte[] processedData = readArray(bodyBuf, dataLen);
                    handleCurveData(packetType, dataType, processedData);
                    break;
                case 0x46: //临床波形
                    // pkgLen - 8 is the entire body, so readClinicalEcg sees every body byte,
                    // including its selector byte.
                    readClinicalEcg(bodyBuf, pkgLen - 8);
                    break;
                case 0x51: //趋势数据
                    handleTrendPkg(bodyBuf);
                    break;
                case 0x52: //波形数据
                    handleWavePkg(bodyBuf);
                    break;
                case 0x53:
                    handlerPointData(bodyBuf);
                    break;
                case 0x60:
                    // Passes the whole body length; handle12LeadDiaResult skips its first 7 bytes
                    // itself.
                    handle12LeadDiaResult(bodyBuf, pkgLen - 8);
                    break;
                case 0x59: //Mintti
                    // Body is a signed 2-byte selector followed by a 4-byte value, the same layout
                    // the encoder's sendMinttiConfig writes.
                    Message mintti = new Message();
                    mintti.what = packetType;
                    mintti.arg1 = bodyBuf.order(ByteOrder.LITTLE_ENDIAN).readShort();
                    mintti.arg2 = bodyBuf.order(ByteOrder.LITTLE_ENDIAN).readInt();
                    handler.sendMessage(mintti);
                    break;
                default:
                    // Unknown types are forwarded in the same shape; they need at least 6 body
                    // bytes, or these reads throw out of decode.
                    Message m = new Message();
                    m.what = packetType;
                    m.arg1 = bodyBuf.order(ByteOrder.LITTLE_ENDIAN).readShort();
                    m.arg2 = bodyBuf.order(ByteOrder.LITTLE_ENDIAN).readInt();
                    handler.sendMessage(m);
                    break;
            }
            } finally {
                // bodyBuf is its own buffer from readBytes, so it is released here even when a
                // branch throws.
                bodyBuf.release();
            }

        }
    }

    /**
     * Decodes a 0x53 body: a 1-byte group selector, a 4-byte time and a 2-byte state, then 66-byte
     * records. Each record holds a 2-byte item id, 16-byte value text, 16-byte unit text and 32
     * skipped bytes, and becomes one 0x53 message. Every selector branch decodes records
     * identically; the default branch also logs each bundle.
     */
    private void handlerPointData(ByteBuf bodyBuf) {
        byte mention = bodyBuf.readByte();

        int time = bodyBuf.order(ByteOrder.LITTLE_ENDIAN).readInt();
        int state = bodyBuf.order(ByteOrder.LITTLE_ENDIAN).readShort();

        int itemId ;
        switch (mention){
            case PF_DEVICE:
                // Loops while any byte remains, so after the 7-byte prefix the body must be a
                // whole number of records; a partial record makes readArray throw.
                while (bodyBuf.isReadable()) {
                    itemId = bodyBuf.order(ByteOrder.LITTLE_ENDIAN).readUnsignedShort();

                    byte[] point = readArray(bodyBuf, 16);
                    // Text fields are cut at their first zero byte, so "25.3" followed by twelve
                    // zeros becomes a 4-byte string.
                    byte[] bytes = getNewBytes(point,(byte) 0);
                    byte[] unit= readArray(bodyBuf, 16);
                    byte[] bytes1 = getNewBytes(unit,(byte) 0);
                    bodyBuf.skipBytes(16);
                    bodyBuf.skipBytes(16);
                    Bundle bundle9 = new Bundle();

                    bundle9.putString("paramValue", new String(bytes, StandardCharsets.UTF_8));
                    bundle9.putString("paramUnit", new String(bytes1, StandardCharsets.UTF_8));
                    Message m = new Message();
                    m.what = 0x53;
                    m.arg1 = itemId;
                    m.setData(bundle9);
                    handler.sendMessage(m);
                }
                break;
            case DEVICE_UNKNOW:
                while (bodyBuf.isReadable()) {
                    itemId = bodyBuf.order(ByteOrder.LITTLE_ENDIAN).readUnsignedShort();

                    byte[] point = readArray(bodyBuf, 16);
                    byte[] bytes = getNewBytes(point,(byte) 0);
                    byte[] unit= readArray(bodyBuf, 16);
                    byte[] bytes1 = getNewBytes(unit,(byte) 0);
                    bodyBuf.skipBytes(16);
                    bodyBuf.skipBytes(16);
                    Bundle bundle9 = new Bundle();

                    try {
                        // The charset-name constructor needs this catch; if it fires, the bundle
                        // lacks these keys but the message is still sent.
                        bundle9.putString("paramValue", new String(bytes, "UTF-8").toString());
                        bundle9.putString("paramUnit", new String(bytes1, "UTF-8").toString());

                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    Message m = new Message();
                    m.what = 0x53;
                    m.arg1 = itemId;
                    m.setData(bundle9);
                    handler.sendMessage(m);
                }
                break;
            case HB_DEVICE:
                while (bodyBuf.isReadable()) {
                    itemId = bodyBuf.order(ByteOrder.LITTLE_ENDIAN).readUnsignedShort();

                    byte[] point = readArray(bodyBuf, 16);
                    byte[] bytes = getNewBytes(point,(byte) 0);
                    byte[] unit= readArray(bodyBuf, 16);
                    byte[] bytes1 = getNewBytes(unit,(byte) 0);
                    bodyBuf.skipBytes(16);
                    bodyBuf.skipBytes(16);
                    Bundle bundle9 = new Bundle();

                    bundle9.putString("paramValue", new String(bytes, StandardCharsets.UTF_8));
                    bundle9.putString("paramUnit", new String(bytes1, StandardCharsets.UTF_8));
                    Message m = new Message();
                    m.what = 0x53;
                    m.arg1 = itemId;
                    m.setData(bundle9);
                    handler.sendMessage(m);
                }
                break;
            default:
                while (bodyBuf.isReadable()) {
                    itemId = bodyBuf.order(ByteOrder.LITTLE_ENDIAN).readUnsignedShort();

                    byte[] point = readArray(bodyBuf, 16);
                    byte[] bytes = getNewBytes(point,(byte) 0);
                    byte[] unit= readArray(bodyBuf, 16);
                    byte[] bytes1 = getNewBytes(unit,(byte) 0);
                    bodyBuf.skipBytes(16);
                    bodyBuf.skipBytes(16);
                    Bundle bundle9 = new Bundle();

                    try {
                        bundle9.putString("paramValue", new String(bytes, "UTF-8").toString());
                        bundle9.putString("paramUnit", new String(bytes1, "UTF-8").toString());
                        Log.d("lpj", "点测数据--》" + bundle9.toString());
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    Message m = new Message();
                    m.what = 0x53;
                    m.arg1 = itemId;
                    m.setData(bundle9);
                    handler.sendMessage(m);
                }
                break;
        }

    }
    /**
     * Copies len bytes and advances the reader index; it throws IndexOutOfBoundsException when
     * fewer than len remain.
     */
    private byte[] readArray(ByteBuf buf, int len) {
        byte[] data = new byte[len];
        buf.readBytes(data);
        return data;
    }

    /**
     * Returns the bytes before the first occurrence of c, or the same array instance when c never
     * occurs; c at index 0 gives an empty array.
     */
    private byte[] getNewBytes(byte[] b,byte c){
        int index = -1;
        for(int i = 0; i < b.length; i++){
            if(b[i] == c){
                index = i;
                break;
            }
        }
        if(index != -1){
            byte[] newBuffer = Arrays.copyOfRange(b, 0, index);
            return newBuffer;
        }else{
            return b;
        }
    }

    /**
     * Sums unsigned bytes at offsets 1 to len-1 from start, skipping offset 0 (the head) and
     * offsets 6 and 7 (the checksum), kept to 16 bits. For an 8-byte frame FF 08 00 02 01 00 with
     * any checksum, the sum is 0x08+0x02+0x01 = 0x0B. It matches the encoder's checkSum.
     */
    private int checkSum(ByteBuf buf, int start, int len) {
        int sum = 0;
        for (int i = 0; i < len; i++) {
            if (i == 0 || i == 7 - 1 || i == 7) {
                continue;
            }
            sum += buf.getUnsignedByte(start + i);
        }
        return sum & 0xFFFF;
    }

    /**
     * Layout: a 4-byte time, a 7-byte date-time passed to netTime and a 2-byte length, then 6-byte
     * records. Each record is a 2-byte param id and a 4-byte signed value, posted as a 0x51
     * message. The loop runs until the buffer is empty rather than by len.
     */
    private void handleTrendPkg(ByteBuf buf) {

        if (handler == null) {
            return;
        }
        long time = buf.order(ByteOrder.LITTLE_ENDIAN).readInt();
        // readSlice shares memory and has capacity exactly 7, which is the size netTime checks.
        netTime(buf.readSlice(7));
        int len = buf.order(ByteOrder.LITTLE_ENDIAN).readShort();
        while (buf.isReadable()) {
            int param = buf.order(ByteOrder.LITTLE_ENDIAN).readUnsignedShort();
            int value = buf.order(ByteOrder.LITTLE_ENDIAN).readInt();

            Message msg = new Message();
            msg.what = 0x51;
            Log.d("lpj", "param-->" + param + "value-->" + value);
            msg.arg1 = param;
            msg.arg2 = value;
            handler.sendMessage(msg);
        }
    }

    /**
     * Layout: a 2-byte param id, 9 skipped bytes, a 2-byte sample length, then the samples; a
     * length above the remaining bytes drops the packet. The bundle key is param in decimal, so
     * param 0x0101 gives key "257".
     */
    private void handleWavePkg(ByteBuf buf) {
        if (handler == null) {
            return;
        }

        int param = buf.order(ByteOrder.LITTLE_ENDIAN).readUnsignedShort();
        buf.skipBytes(9);
        int len = buf.order(ByteOrder.LITTLE_ENDIAN).readUnsignedShort();
        if (len > buf.readableBytes()) {
            return;
        }
        Bundle bundle = new Bundle();
        byte[] value = readArray(buf, len);
        bundle.putByteArray(String.valueOf(param), value);
        Message msg = new Message();
        msg.what = 0x52;
        msg.setData(bundle);
        handler.sendMessage(msg);
    }

    /**
     * Same layout as handleWavePkg, but posted with what 23.
     */
    private void handleWaveRawDataPkg(ByteBuf buf) {

        int param = buf.order(ByteOrder.LITTLE_ENDIAN).readUnsignedShort();
        buf.skipBytes(9);
        int len = buf.order(ByteOrder.LITTLE_ENDIAN).readUnsignedShort();
        Bundle bundle = new Bundle();
        byte[] value = readArray(buf, len);
        bundle.putByteArray(String.valueOf(param), value);
        Message msg = new Message();
        msg.what = 23;
        msg.setData(bundle);
        handler.sendMessage(msg);
    }

    /**
     * The first 7 bytes are read and discarded, and the remaining len - 7 go under
     * "12leaddiaresult" as message 96 (0x60). For example, len 20 forwards 13 bytes. A len below 7
     * or above the remaining bytes drops the packet.
     */
    private void handle12LeadDiaResult(ByteBuf buf, int len) {
        if (len < 7 || len > buf.readableBytes()) {
            return;
        }
        byte[] senNo = readArray(buf, 4 + 3);
        Bundle bundle = new Bundle();
        bundle.putByteArray("12leaddiaresult", readArray(buf, len - 7));
        Message msg = new Message();
        msg.what = 96;
        msg.setData(bundle);
        handler.sendMessage(msg);
    }


    /**
     * what is the packet type (0x15 from decode) and arg1 is the signed curve type. The curve type
     * in decimal is also the bundle key, so type 0x81 gives key "-127".
     */
    private void handleCurveData(byte packetType, byte curveType, byte[] data) {
        Bundle bundle = new Bundle();
        bundle.putByteArray(String.valueOf(curveType), data);
        Message msg = new Message();
        msg.what = packetType;
        msg.arg1 = curveType;
        msg.setData(bundle);
        handler.sendMessage(msg);
    }

    private void readClinicalEcg(ByteBuf in, int len) {
        if (len <= 0 || len > in.readableBytes()) {
            return;
        }
        byte[] data = readArray(in, len);
        Message msg = new Message();
        Bundle bundle = new Bundle();
        bundle.putByteArray("CLINICAL_DATA", data);
        msg.setData(bundle);
        // The first body byte picks the message: 0x01 gives 0x47, 0x02 gives 0x48 and 0x00 gives
        // 0x50; any other value posts nothing. The bundle holds the full body, selector included.
        switch (data[0]) {
            case 0x01: //导联连接状态
                msg.what = 0x47;
                handler.sendMessage(msg);
                break;
            case 0x02:
                msg.what = 0x48;
                handler.sendMessage(msg);
                break;
            case 0x00:
                msg.what = 0x50;
                handler.sendMessage(msg);
                break;
        }
    }


    /**
     * 网络时间
     */
    private void netTime(ByteBuf buf) {
        // Only a 7-byte slice, as handleTrendPkg passes, is parsed.
        if (buf.capacity() != 7) {
            return;
        }

        // Layout: 2-byte little-endian year, then one byte each for month, day, hour, minute and
        // second.
        int year = buf.order(ByteOrder.LITTLE_ENDIAN).readShort();
        int month = buf.readByte();
        int day = buf.readByte();
        int hour = buf.readByte();
        int minute = buf.readByte();
        int second = buf.readByte();
    }
}
