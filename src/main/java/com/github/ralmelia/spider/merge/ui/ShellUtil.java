/*
 * Runs external processes through Runtime.exec and offers lowercase helpers that accept null.
 * runCommand only waits for the exit code. runCommandLogged wraps the command in decoded prefix
 * and suffix text, logs it and sends its standard output to SpiderDebug, dropping some lines.
 * Failures are printed or logged and never reach the caller.
 */
package com.github.ralmelia.spider.merge.ui;

import com.github.ralmelia.crawler.SpiderDebug;
import com.github.ralmelia.spider.merge.codec.StringDecoder;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Locale;

public final class ShellUtil {

    /**
     * 运行外部命令，失败时打印异常
     */
    public static void runCommand(String cmd) {
        try {
            // Runtime.exec splits the string on whitespace without shell quoting, and this method
            // reads none of the output.
            int exitCode = Runtime.getRuntime().exec(cmd).waitFor();
            // A non-zero exit becomes an exception only so the catch below prints it together with
            // the code.
            if (exitCode != 0) throw new RuntimeException(StringDecoder.decode(new byte[]{}, new byte[]{}) + exitCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 运行外部命令并输出日志
     */
    public static void runCommandLogged(String cmd) {
        try {
            String command = StringDecoder.decode(new byte[]{}, new byte[]{}) + cmd + StringDecoder.decode(new byte[]{}, new byte[]{});
            SpiderDebug.log(StringDecoder.decode(new byte[]{}, new byte[]{}) + command);
            Process process = Runtime.getRuntime().exec(command);
            // Only standard output is read; standard error is not consumed.
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String line;
            while ((line = reader.readLine()) != null) {
                // A line is dropped if its lowercase form contains any of three decoded markers;
                // every other line is logged on its own.
                if (!line.toLowerCase().contains(StringDecoder.decode(new byte[]{}, new byte[]{})) && !line.toLowerCase().contains(StringDecoder.decode(new byte[]{}, new byte[]{})) && !line.toLowerCase().contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) SpiderDebug.log(line);
            }
            // waitFor is reached only after the output stream ends, so the exit code is checked
            // once the process has closed its output.
            int exitCode = process.waitFor();
            if (exitCode != 0) SpiderDebug.log(String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), exitCode));
        } catch (IOException | InterruptedException e) {
            e.printStackTrace();
        }
    }

    public static String lowerCase(String value) {
        // Null becomes an empty string. The English locale keeps results the same on devices whose
        // default locale has different case rules, such as the Turkish dotted i.
        return value != null ? value.toLowerCase(Locale.ENGLISH) : "";
    }

    public static String trimLower(String value) {
        // Lowercases before trimming, so null still becomes an empty string.
        return lowerCase(value).trim();
    }
}
