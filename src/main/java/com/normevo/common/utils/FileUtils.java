/*
 * Static file helpers on java.io.File, plus a URL download. downLoadFile checks its three
 * arguments and uses isFileExist and crateNewFile to make sure the directory and target file
 * exist. It then copies the response body byte by byte into downLoadDirectory/downLoadFileName,
 * replacing any earlier content. The create, delete and exists helpers catch their exceptions and
 * report failure as false.
 */
package com.normevo.common.utils;

import com.normevo.common.exception.PropertyErrorException;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

/**
 * 文件相关操作的工具类
 */
public class FileUtils {

    private FileUtils() {
    }

    /**
     * 
     * 创建文件夹和文件，如果存在，则不创建
     * 
     * @param downLoadDirectory
     * @param downLoadFileName
     * @return
     */
    public static boolean crateNewFile(String downLoadDirectory,
            String downLoadFileName) {
        boolean isSuccess = false;
        String path = downLoadDirectory + "/" + downLoadFileName;
        try {
            File directory = new File(downLoadDirectory);
            // 如果文件夹不存在，则建立文件夹
            if (!directory.exists()) {
                directory.mkdirs();
            }

            // 建立新文件
            File f = new File(path);
            // Returns true only when this call created the file. An existing file, or a directory
            // that could not be made, leaves false.
            if (!f.exists()) {
                isSuccess = f.createNewFile();
            }

        } catch (Exception e) {
        }
        return isSuccess;

    }

    /**
     * 删除文件
     * 
     * @param filePath
     *            文件的路径
     * @return boolean 是否删除成功
     */
    public static boolean deleteFile(String filePath) {
        boolean isSuccess = false;
        try {
            File file = new File(filePath);

            // isFile is false for directories and missing paths, so those report false without any
            // delete attempt.
            if (file.isFile()) {
                isSuccess = file.delete();

            }

        } catch (Exception e) {

            e.printStackTrace();

        }
        return isSuccess;

    }

    /**
     * 
     * 判断文件是否存在
     * 
     * @param myFileDirectory
     *            文件夹
     * @param myFileName
     *            文件名
     * @return true存在， false不存在
     */
    public static boolean isFileExist(String myFileDirectory, String myFileName) {
        boolean isExist = false;
        try {
            File myFile = new File(myFileDirectory, myFileName);
            isExist = myFile.exists();
        } catch (Exception e) {
        }
        return isExist;
    }

    /**
     * 文件下载
     * 
     * @param urlStr URL
     * @param downLoadDirectory 下载路径
     * @param downLoadFileName 下载文件名
     */
    public static void downLoadFile(String urlStr, String downLoadDirectory,
            String downLoadFileName) throws PropertyErrorException, IOException

    {
        // Fails before any I/O if any of the three arguments is null, empty or the text "null".
        if (!StringUtils.isNotNull(urlStr, downLoadDirectory,
                downLoadFileName)) {
            throw new PropertyErrorException("参数传入有误...");
        }
        int byteread = 0;
        // 设置下载文件名
        String downLoadFilePath = downLoadDirectory + "/" + downLoadFileName;

        InputStream inStream = null;
        URLConnection connection = null;
        FileOutputStream fs = null;
        try {
            // 如果文件不存在，则创建文件
            if (!isFileExist(downLoadDirectory, downLoadFileName)) {
                crateNewFile(downLoadDirectory, downLoadFileName);
            }
            connection = new URL(urlStr).openConnection();
            connection.connect();
            inStream = connection.getInputStream();
            // getContentLength returns -1 when the server sends no length, and that passes this
            // check; only an explicit zero is rejected.
            int length = connection.getContentLength();
            // 0表示网络连接正常，但服务器本身文件长度为0
            if (length == 0) {
                // UnknownError is an Error, not an IOException, so it skips the catch below and
                // reaches the caller unchecked after finally closes the streams.
                throw new UnknownError("文件长度异常...");
            }

            if (inStream == null) {
                throw new UnknownError("文件异常...");
            }
            // 读入到输入流
            DataInputStream in = new DataInputStream(inStream);
            fs = new FileOutputStream(downLoadFilePath);
            DataOutputStream out = new DataOutputStream(fs);

            // 将下载内容逐字节保存到本地路径
            while ((byteread = in.read()) != -1) {
                out.write(byteread);
            }
            // The finally block closes the streams again, which covers the paths that throw before
            // reaching here.
            in.close();
            inStream.close();
            out.close();
            fs.close();
        } catch (IOException e) {
            // IO failures are printed and passed on, so a partial file is not taken for a download.
            e.printStackTrace();
            throw e;
        } finally {
            // The nested finally closes fs even if closing inStream throws.
            try {
                if (inStream != null) {
                    inStream.close();
                }
            } finally {
                if (fs != null) {
                    fs.close();
                }
            }
        }
    }

}
