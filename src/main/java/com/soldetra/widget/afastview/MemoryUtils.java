/*
 * Static memory helpers: total memory from the first line of /proc/meminfo, available memory from
 * ActivityManager.MemoryInfo, and a sweep that asks ActivityManager to kill the background
 * processes of other apps. On API 22 and later the process list comes from the AndroidProcesses
 * library, and on older releases from getRunningAppProcesses.
 */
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

    public static long getTotalMemory()
    {
        long totalMemory = 0L;
        try
        {
            FileReader filereader = new FileReader("/proc/meminfo");
            BufferedReader bufferedreader = new BufferedReader(filereader, 8192);
            // Only the first line is read and split on whitespace; a line like "MemTotal: 3882388
            // kB" gives fields[1] = "3882388", in kB.
            String fields[] = bufferedreader.readLine().split("\\s+");
            int count = fields.length;
            for(int j = 0; j < count; j++)
            {
                String s = fields[j];
                (new StringBuilder()).append(s).append("\t");
            }

            // first line is MemTotal in kB
            totalMemory = 1024L * (long) (Integer.valueOf(fields[1])).intValue();
            bufferedreader.close();
            return totalMemory;
        }
        catch(IOException ioexception)
        {
            // Only IOException is caught; that path returns 0.
            return totalMemory;
        }
    }

    public static void killBackgroundApps(Context context)
    {
        // "activity" is the value of Context.ACTIVITY_SERVICE.
        ActivityManager activityManager = (ActivityManager)context.getSystemService("activity");
        PackageManager packageManager = context.getPackageManager();
        List list;
        // On these releases getRunningAppProcesses reports only the caller's own processes, so the
        // list is rebuilt from the library instead.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1)
        {
            List<AndroidAppProcess> processes =  com.jaredrummler.android.processes.AndroidProcesses.getRunningAppProcesses();
            list = new ArrayList<ActivityManager.RunningAppProcessInfo>();
            Iterator iterator = processes.iterator();
            while(iterator.hasNext()) 
            {
                AndroidAppProcess process = (AndroidAppProcess)iterator.next();
                // Each record's pkgList holds just the process name, so the loop below treats that
                // name as a package name.
                ActivityManager.RunningAppProcessInfo processInfo = new ActivityManager.RunningAppProcessInfo(process.name, process.pid, new String[] {
                    process.name
                });
                processInfo.uid = process.uid;
                list.add(processInfo);
            }
        } else
        {
            // This call can return null, which the check below handles.
            list = ((ActivityManager)context.getSystemService("activity")).getRunningAppProcesses();
        }
        if(list != null)
        {
            Iterator processIterator = list.iterator();
            do
            {
                if(!processIterator.hasNext())
                    break;
                ActivityManager.RunningAppProcessInfo processInfo = (ActivityManager.RunningAppProcessInfo)processIterator.next();
                // Any process whose name begins with this app's package name is skipped, including
                // its own ":suffix" processes.
                if(!processInfo.processName.startsWith(context.getPackageName()))
                {
                    String packages[] = processInfo.pkgList;
                    if(packages != null)
                    {
                        if(packages.length == 0)
                        {
                            // With no package names, the kill is requested by process name
                            // instead.
                            activityManager.killBackgroundProcesses(processInfo.processName);
                        } else
                        {
                            int i = packages.length;
                            int j = 0;
                            while(j < i)
                            {
                                String packageName = packages[j];
                                // Null entries are skipped without a kill.
                                if(packageName != null)
                                {
                                    // kill updated system apps and non-system apps
                                    boolean shouldKill = true;
                                    try
                                    {
                                        // Only system apps that were never updated are spared.
                                        ApplicationInfo applicationinfo = packageManager.getApplicationInfo(packageName, 0);
                                        if((applicationinfo.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0)
                                            shouldKill = true;
                                        else
                                        if((applicationinfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0)
                                            shouldKill = true;
                                        else
                                            shouldKill = false;
                                    }
                                    catch(PackageManager.NameNotFoundException namenotfoundexception)
                                    {
                                        // An unknown package keeps shouldKill true and is still killed.
                                        namenotfoundexception.printStackTrace();
                                    }
                                    // killBackgroundProcesses needs the KILL_BACKGROUND_PROCESSES
                                    // permission, or it throws SecurityException.
                                    if(shouldKill)
                                        activityManager.killBackgroundProcesses(packageName);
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
        ActivityManager activityManager = (ActivityManager)context.getSystemService("activity");
        ActivityManager.MemoryInfo memoryinfo = new ActivityManager.MemoryInfo();
        // getMemoryInfo fills memoryinfo in place; availMem is in bytes.
        activityManager.getMemoryInfo(memoryinfo);
        return memoryinfo.availMem;
    }
}
