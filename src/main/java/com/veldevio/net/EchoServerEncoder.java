package com.veldevio.net;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundHandlerAdapter;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * 参数模块配置指令。帧格式同 EchoDeviceManagerServerEncoder：
 * 0xFF | 包长(2) | 包类型(1) | 流水号(2) | 校验和(2) | 包体，多字节均为小端，
 * 校验和为除包头和校验和字节外所有字节之和。
 * 指令先进入队列，设备端发来数据后（channelReadComplete）随连接发出。
 */
public class EchoServerEncoder extends ChannelInboundHandlerAdapter {
    private static final int HEAD_SIZE = 8;
    /**
     * 各模块配置包的包类型。设备厂商的指令码不在本工程中，这里每个模块一个类型，
     * 按趋势参数的编号排列（心电 1xx、血氧 2xx、呼吸 3xx、体温 4xx、血压 5xx）。
     */
    private static final byte CMD_DEVICE = 0x20;
    private static final byte CMD_ECG = 0x21;
    private static final byte CMD_SPO2 = 0x22;
    private static final byte CMD_RESP = 0x23;
    private static final byte CMD_TEMP = 0x24;
    private static final byte CMD_NIBP = 0x25;
    private static final byte CMD_IMMUNE = 0x26;
    private static final byte CMD_PATIENT = 0x27;

    private static final Queue<ByteBuf> cmds = new ConcurrentLinkedQueue<>();
    private static int mSerialNo = 0;

    /**
     * 血压：5 开始（值 0 测量，1 漏气测试，2 校准，3 复位），6 停止
     */
    public static void setNibpConfig(short item, int value) {
        sendConfig(CMD_NIBP, item, value);
    }

    public static void setEcgConfig(short item, int value) {
        sendConfig(CMD_ECG, item, value);
    }

    public static void setTempConfig(short item, int value) {
        sendConfig(CMD_TEMP, item, value);
    }

    public static void setDeviceConfig(short item, int value) {
        sendConfig(CMD_DEVICE, item, value);
    }

    public static void setSpo2Config(short item, int value) {
        sendConfig(CMD_SPO2, item, value);
    }

    public static void setRespConfig(short item, int value) {
        sendConfig(CMD_RESP, item, value);
    }

    public static void setImmuneConfig(short item, int value) {
        sendConfig(CMD_IMMUNE, item, value);
    }

    /**
     * 病人信息：性别、年龄、编号、身高、体重、单位
     */
    public static void setPatientConfig(short gender, short age, short patientId, float height, float weight, short unit) {
        ByteBuf body = Unpooled.buffer();
        body.writeShortLE(gender);
        body.writeShortLE(age);
        body.writeShortLE(patientId);
        body.writeFloatLE(height);
        body.writeFloatLE(weight);
        body.writeShortLE(unit);
        sendData(CMD_PATIENT, body);
    }

    private static void sendConfig(byte cmd, short item, int value) {
        ByteBuf body = Unpooled.buffer(6);
        body.writeShortLE(item);
        body.writeIntLE(value);
        sendData(cmd, body);
    }

    private static synchronized void sendData(byte cmd, ByteBuf body) {
        int len = body.readableBytes() + HEAD_SIZE;
        ByteBuf frame = Unpooled.buffer(len);
        frame.writeByte(0xFF);
        frame.writeShortLE(len);
        frame.writeByte(cmd);
        frame.writeShortLE(mSerialNo++);
        frame.writeShortLE(0x0000);
        frame.writeBytes(body);
        frame.setShortLE(6, checkSum(frame));
        cmds.add(frame);
    }

    private static int checkSum(ByteBuf frame) {
        int checkSum = 0;
        for (int i = 1; i < frame.writerIndex(); i++) {
            if (i == 6 || i == 7) {
                continue;
            }
            checkSum += frame.getUnsignedByte(i);
        }
        return checkSum & 0xFFFF;
    }

    @Override
    public void channelReadComplete(ChannelHandlerContext ctx) {
        ByteBuf cmd;
        while ((cmd = cmds.poll()) != null) {
            ctx.writeAndFlush(cmd);
        }
        ctx.fireChannelReadComplete();
    }
}
