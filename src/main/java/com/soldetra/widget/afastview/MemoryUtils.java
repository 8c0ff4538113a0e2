package com.soldetra.widget.afastview;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.jaredrummler.android.processes.models.AndroidAppProcess;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class MemoryUtils
{

    public MemoryUtils()
    {
    }

    /**
     * Returns bytes, or 0 if /proc/meminfo cannot be read. A missing first line or non-numeric
     * field throws instead of returning 0.
     */
    public static long getTotalMemory()
    {
        long l = 0L;
        try
        {
            FileReader filereader = new FileReader("/proc/meminfo");
            BufferedReader bufferedreader = new BufferedReader(filereader, 8192);
            String aas[] = bufferedreader.readLine().split("\\s+");
            int i = aas.length;
            for(int j = 0; j < i; j++)
            {
                String s = aas[j];
                (new StringBuilder()).append(s).append("\t");
            }

            // first line is MemTotal in kB
            l = 1024L * (long) (Integer.valueOf(aas[1])).intValue();
            bufferedreader.close();
            return l;
        }
        catch(IOException ioexception)
        {
            return l;
        }
    }

    /**
     * Kills background processes of every package except this app's own processes.
     */
    public static void killBackgroundApps(Context context)
    {
        ActivityManager activitymanager = (ActivityManager)context.getSystemService("activity");
        PackageManager packagemanager1 = context.getPackageManager();
        List list;
        // From API 22, getRunningAppProcesses reports only the caller's own processes, so the list
        // is rebuilt from AndroidAppProcess entries instead.
        if(Build.VERSION.SDK_INT >= 22)
        {
            List<AndroidAppProcess> list1 =  com.jaredrummler.android.processes.AndroidProcesses.getRunningAppProcesses();
            list = new ArrayList<ActivityManager.RunningAppProcessInfo>();
            Iterator iterator = list1.iterator();
            while(iterator.hasNext()) 
            {
                AndroidAppProcess androidappprocess = (AndroidAppProcess)iterator.next();
                // Each entry lists only its own process name as its package, so the kill loop
                // below treats that name as the package.
                ActivityManager.RunningAppProcessInfo runningappprocessinfo = new ActivityManager.RunningAppProcessInfo(androidappprocess.name, androidappprocess.pid, new String[] {
                    androidappprocess.name
                });
                runningappprocessinfo.uid = androidappprocess.uid;
                list.add(runningappprocessinfo);
            }
        } else
        {
            list = ((ActivityManager)context.getSystemService("activity")).getRunningAppProcesses();
        }
        if(list != null)
        {
            Iterator iterator2 = list.iterator();
            do
            {
                if(!iterator2.hasNext())
                    break;
                ActivityManager.RunningAppProcessInfo runningappprocessinfo1 = (ActivityManager.RunningAppProcessInfo)iterator2.next();
                // The prefix check also covers this app's named sub-processes such as
                // "package:service".
                if(!runningappprocessinfo1.processName.startsWith(context.getPackageName()))
                {
                    String as[] = runningappprocessinfo1.pkgList;
                    if(as != null)
                    {
                        // With no package list, the process name itself is passed to the kill
                        // call.
                        if(as.length == 0)
                        {
                            activitymanager.killBackgroundProcesses(runningappprocessinfo1.processName);
                        } else
                        {
                            int i = as.length;
                            int j = 0;
                            while(j < i)
                            {
                                String s = as[j];
                                if(s != null)
                                {
                                    // kill updated system apps and non-system apps
                                    boolean flag = true;
                                    try
                                    {
                                        // Flag 0x80 is FLAG_UPDATED_SYSTEM_APP and 1 is
                                        // FLAG_SYSTEM. Only system apps that were never updated
                                        // are spared.
                                        ApplicationInfo applicationinfo = packagemanager1.getApplicationInfo(s, 0);
                                        if((applicationinfo.flags & 0x80) != 0)
                                            flag = true;
                                        else
                                        if((applicationinfo.flags & 1) == 0)
                                            flag = true;
                                        else
                                            flag = false;
                                    }
                                    catch(PackageManager.NameNotFoundException namenotfoundexception)
                                    {
                                        // An unknown package keeps flag true and is still killed.
                                        namenotfoundexception.printStackTrace();
                                    }
                                    if(flag)
                                        activitymanager.killBackgroundProcesses(s);
                                }
                                j++;
                            }
                        }
                    }
                }
            } while(true);
        }
    }

    public static long getAvailableMemory(Context context)
    {
        ActivityManager activitymanager = (ActivityManager)context.getSystemService("activity");
        ActivityManager.MemoryInfo memoryinfo = new ActivityManager.MemoryInfo();
        activitymanager.getMemoryInfo(memoryinfo);
        // Available memory in bytes as reported by the system.
        return memoryinfo.availMem;
    }
}
