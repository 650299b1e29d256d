/*
 * Counts down the install tasks held by an UpdateManager as install broadcasts arrive, and
 * notifies its handler once the count reaches zero. Only HARD mode acts: each of the three
 * recognised actions decrements the task count, and a message with what 6 is sent when the handler
 * is set and the count is zero. SOFT mode ignores every broadcast, and so does a receiver made by
 * the no-argument constructor, whose updateState stays null.
 */
package com.torvetra.torvetra_private_space.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Message;

import torvetra.UpdateManager;

/**
 * 监听安装完成的广播
 */
public class InstallStateReceiver extends BroadcastReceiver {

    private static final String TAG = InstallStateReceiver.class.getSimpleName();
    /**用于控制安装返回后的界面跳转*/
    private UpdateManager versionModer;

    /**更新方式，根据更新方式的不同界面跳转也不同*/
    private UpdateState updateState;

    /**更新方式*/
    public enum UpdateState{
        HARD,
        SOFT
    }

    /**
     * versionModer must be non-null whenever updateState is HARD, because onReceive dereferences
     * it without a check.
     */
    public  InstallStateReceiver(UpdateManager versionModer,UpdateState updateState){
        this.versionModer=versionModer;
        this.updateState=updateState;
    }

    public InstallStateReceiver(){
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (updateState==UpdateState.HARD){
            if ("android.intent.action.GODINSECVIRTUAL_INSTALL_PACKAGE".equals(intent.getAction())) {  //安装插件返回后再写入数据
                versionModer.decrementTaskCount();
                // For example, with two pending installs, the first broadcast leaves the count at
                // 1 and sends nothing, and the second leaves it at 0 and sends the message.
                if (versionModer.getHandler()!=null&&versionModer.getTaskCount()==0){
                    Message msg=Message.obtain();
                    msg.what=6;
                    versionModer.getHandler().sendMessage(msg);
                }

            }else if("virtual.android.intent.action.PACKAGE_REPLACED".equals(intent.getAction())){ //有更新替换时的广播
                versionModer.decrementTaskCount();
                if (versionModer.getHandler()!=null&&versionModer.getTaskCount()==0){
                    Message msg=Message.obtain();
                    msg.what=6;
                    versionModer.getHandler().sendMessage(msg);
                }
            }else if("virtual.android.intent.action.PACKAGE_ADDED".equals(intent.getAction())){  //插件安装成功之后的广播

                versionModer.decrementTaskCount();
                if (versionModer.getHandler()!=null&&versionModer.getTaskCount()==0){
                    Message msg=Message.obtain();
                    msg.what=6;
                    versionModer.getHandler().sendMessage(msg);
                }
            }
        }
        else if (updateState==UpdateState.SOFT){  //软件更新

        }

    }

}
