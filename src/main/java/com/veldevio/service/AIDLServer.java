package com.veldevio.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.veldevio.net.EchoDeviceManagerServerDecoder;
import com.veldevio.net.EchoDeviceManagerServerEncoder;
import com.veldevio.net.EchoServerEncoder;
import com.veldevio.util.constant.StoreConstant;

import io.netty.bootstrap.ServerBootstrap;
import io.netty.buffer.UnpooledByteBufAllocator;
import io.netty.channel.Channel;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelFutureListener;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelOption;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioServerSocketChannel;

import java.nio.charset.StandardCharsets;

/**
 * 与设备管理APP（com.veldevio.devicemanager）之间的数据服务。
 * 在本机 PORT 端口监听，设备管理APP连接后发来的数据包经 EchoDeviceManagerServerDecoder 解析，
 * 在主线程转给 SendMSGToFragment；EchoServerEncoder / EchoDeviceManagerServerEncoder 排队的指令从同一连接发出。
 * 没有设备管理APP和设备时，不会有连接，也就不会有数据。
 */
public class AIDLServer extends Service {
    private static final String TAG = "AIDLServer";
    /**
     * 设备管理APP连接的端口（厂商的端口号不在本工程中，这里是本应用的设定）
     */
    public static final int PORT = 8600;

    /**
     * Every bind returns this binder. Clients call getService() and then setSendMSGToFragment() to
     * receive data.
     */
    private final MsgBinder binder = new MsgBinder();
    /**
     * Null until a client sets it. Until then, the handler drops each message.
     */
    private SendMSGToFragment sendMSGToFragment;
    private EventLoopGroup bossGroup;
    private EventLoopGroup workerGroup;
    private Channel serverChannel;

    /**
     * Tied to the main looper, so every SendMSGToFragment callback runs on the UI thread,
     * whichever Netty thread posted the message.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Messages that arrive before a listener is set are discarded, not kept for later.
            if (sendMSGToFragment == null) {
                return;
            }
            Bundle data = msg.getData();
            switch (msg.what) {
                case 0x12: //模块基本信息
                    // A missing name or version array reaches the listener as an empty string,
                    // through text().
                    sendMSGToFragment.sendParaStatus(text(data.getByteArray("paraBoardName")), text(data.getByteArray("paraBoardVersion")));
                    break;
                case 0x51: //趋势数据
                    sendMSGToFragment.sendTrend(msg.arg1, msg.arg2);
                    break;
                case 0x52: //波形数据，键为波形类型
                    // Each bundle key is a wave type written as decimal text, so key "201" with
                    // its bytes becomes sendWave(201, bytes). Integer.parseInt requires that form.
                    for (String key : data.keySet()) {
                        sendMSGToFragment.sendWave(Integer.parseInt(key), data.getByteArray(key));
                    }
                    break;
                case 0x53: //点测数据
                    sendMSGToFragment.sendStringData(msg.arg1, data.getString("paramValue"), data.getString("paramUnit"));
                    break;
                case 96: //12导联诊断结果
                    sendMSGToFragment.send12LeadDiaResult(data.getByteArray("12leaddiaresult"));
                    break;
                // These packet types are accepted and ignored, so they do not fall into the config
                // branch below.
                case 0x02: //设备状态
                case 0x15: //曲线数据
                case 0x47: //临床心电
                case 0x48:
                case 0x50:
                    break;
                // Any other type counts as a config packet, with what as the packet type, arg1 as
                // the item and arg2 as the value.
                default: //配置包：包类型、配置项、值
                    // Item 5 also updates the shared StoreConstant.leffoff before forwarding. For
                    // example, what 0x22, arg1 5, arg2 0 sets it to 0.
                    if (msg.arg1 == 5) {
                        StoreConstant.leffoff = msg.arg2;
                    }
                    sendMSGToFragment.sendConfig(msg.what, msg.arg1, msg.arg2);
                    break;
            }
        }
    };

    /**
     * Maps null to "", so sendParaStatus never receives null.
     */
    private static String text(byte[] bytes) {
        return bytes == null ? "" : new String(bytes, StandardCharsets.UTF_8);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // One thread accepts connections, and one thread serves the I/O of every connection.
        bossGroup = new NioEventLoopGroup(1);
        workerGroup = new NioEventLoopGroup(1);
        ServerBootstrap bootstrap = new ServerBootstrap()
                .group(bossGroup, workerGroup)
                .channel(NioServerSocketChannel.class)
                // Unpooled heap buffers; EchoDeviceManagerServerDecoder copies out what it reads
                .childOption(ChannelOption.ALLOCATOR, new UnpooledByteBufAllocator(false))
                .childHandler(new ChannelInitializer<SocketChannel>() {
                    @Override
                    protected void initChannel(SocketChannel ch) {
                        Log.d(TAG, "device manager connected: " + ch.remoteAddress());
                        // The decoder handles inbound bytes. For outbound writes, Netty runs
                        // handlers from tail to head, so EchoDeviceManagerServerEncoder sees a
                        // write before EchoServerEncoder.
                        ch.pipeline().addLast(new EchoDeviceManagerServerDecoder(handler),
                                new EchoServerEncoder(), new EchoDeviceManagerServerEncoder());
                    }
                });
        // Binding is asynchronous, so onCreate returns before the port is open. If the bind fails,
        // for example because the port is taken, serverChannel stays null and no connection ever
        // arrives.
        bootstrap.bind("127.0.0.1", PORT).addListener(new ChannelFutureListener() {
            @Override
            public void operationComplete(ChannelFuture future) {
                if (future.isSuccess()) {
                    serverChannel = future.channel();
                    Log.d(TAG, "waiting for the device manager app on 127.0.0.1:" + PORT);
                } else {
                    Log.w(TAG, "cannot listen on 127.0.0.1:" + PORT + ", no device data will arrive", future.cause());
                }
            }
        });
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when the bind failed or has not yet completed.
        if (serverChannel != null) {
            serverChannel.close();
        }
        // shutdownGracefully only starts the shutdown, so the port can stay held briefly after
        // onDestroy returns.
        bossGroup.shutdownGracefully();
        workerGroup.shutdownGracefully();
    }

    public void setSendMSGToFragment(SendMSGToFragment sendMSGToFragment) {
        this.sendMSGToFragment = sendMSGToFragment;
    }

    public class MsgBinder extends Binder {
        public AIDLServer getService() {
            // Hands out the service object itself, so the client calls its methods directly.
            return AIDLServer.this;
        }
    }

    /**
     * 把设备数据交给界面
     */
    public interface SendMSGToFragment {
        void sendParaStatus(String paraID, String paraValue);

        void sendWave(int kind, byte[] data);

        void sendTrend(int recordID, int time);

        void sendConfig(int target, int kind, int configValue);

        void sendPersonalDetail(String personID, String name, int gender, int age, String height, String weight, String doctor, String nationality);

        void send12LeadDiaResult(byte[] data);

        void sendStringData(int target, String key, String result);

        void sendImmuneData(int channel, String volume, String cells, String maxCells, String signal, String concentration);

        void sendConnectState(int target, int moduleState, int status);
    }
}
