/*
 * Persists objects in the private SharedPreferences file sdk_data by Java-serializing them and
 * storing the bytes as an uppercase hex string, then reverses that on read. getSelectedPay reads
 * the pay choice that the payment screens save under app_pay_info. It falls back to
 * PayTypeUndefined when nothing is stored or the read fails. saveObject and readObject must use
 * the same key, and the stored class must still be deserializable when it is read.
 */
package com.caldevia.sdklibrary.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.caldevia.sdklibrary.Model.InPayItem;
import com.caldevia.sdklibrary.manager.PluginManager;
import com.caldevia.sdklibrary.sdkEnum.InPayType;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;

public class AndroidUserDefault {

    public static final String FILENAME_KEY_PAY = "app_pay_info";
    public static final String FILENAME_DATA_INFO = "sdk_data";

    /**
     * Requires PluginManager's activity to be set, since it is the Context used for the lookup.
     */
    public static InPayType getSelectedPay(){
        InPayItem item = (InPayItem)readObject(PluginManager.getInstance().activity,FILENAME_KEY_PAY);
        if (item == null){
            return InPayType.PayTypeUndefined;
        }
        return item.payType;
    }

//    保存
    public  static void  saveObject(Context context,String keyname,Object pay) {
        try {
            //获得SharedPreferences
            SharedPreferences sharedPreferences = context.getSharedPreferences(FILENAME_DATA_INFO, Context.MODE_PRIVATE);
            //编辑接口
            SharedPreferences.Editor editor = sharedPreferences.edit();
            //io流 操作

            ByteArrayOutputStream dos = new ByteArrayOutputStream();
            // pay must implement Serializable. Otherwise writeObject throws, the exception is
            // logged below and nothing is written.
            new ObjectOutputStream(dos).writeObject(pay);
            // Hex turns the binary stream into a plain string that SharedPreferences can hold. The
            // commit that follows writes it synchronously.
            editor.putString(keyname, AndroidUserDefault.bytesToHexString(dos.toByteArray()));
            //不要忘记提交，不然数据无效
            editor.commit();

        }catch (Exception e){
            e.printStackTrace();
            Log.e("","保存obj失败"+e.getMessage());
        }
    }
    /**
     * Produces two hex digits per byte, in uppercase. Masking with 0xFF turns byte -1 into 255,
     * giving "FF". Byte 10 gives "a", which is padded and uppercased to "0A". Null input returns
     * null and an empty array returns "".
     */
    public  static String bytesToHexString(byte[] src) {
        if (src == null) {
            return null;
        } else if (src.length == 0) {
            return "";
        }
        StringBuffer stringBuffer = new StringBuffer(src.length);
        String hv;
        for (int i = 0; i < src.length; i++) {
            hv = Integer.toHexString(src[i] & 0xFF);
            if (hv.length() < 2) {
                stringBuffer.append(0);
            }
            stringBuffer.append(hv.toUpperCase());
        }
        return stringBuffer.toString();
    }


    //读取obj
    public static  Object readObject(Context context,String keyname) {
        // Returns null when the key is absent, when its value is empty, or when deserialization
        // fails with an I/O or class-not-found error.
        try {
            SharedPreferences sharedPreferences = context.getSharedPreferences(FILENAME_DATA_INFO, Context.MODE_PRIVATE);
            //判断SharedPreferences中是否存在该key
            if(sharedPreferences.contains(keyname)){
                //通过key获取对应obj对象
                String value = sharedPreferences.getString(keyname, "");
                if(!value.isEmpty() && value != null) {
                    byte[] ba = StringToBytes(value);
                    ByteArrayInputStream bis = new ByteArrayInputStream(ba);
                    ObjectInputStream ois = new ObjectInputStream(bis);
                    return  ois.readObject();
                }else{
                    return null;
                }
            }else{
                return  null;
            }

        } catch (StreamCorruptedException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }
    /**
     * Inverse of bytesToHexString. The input is uppercased and trimmed, then each pair of ASCII
     * characters '0'-'9' or 'A'-'F' becomes one byte. Odd length or any other character returns
     * null. Example: "1F" gives 1×16 + 15 = 31.
     */
    public  static byte[] StringToBytes(String paramString) {
        paramString = paramString.toUpperCase().trim();
        int intValue;
        byte[] bytes = paramString.getBytes();
        if (paramString.length() % 2 != 0) {
            return null;
        }
        byte[] destbytes = new byte[paramString.length() / 2];
        // i advances twice per pass (once in the loop header, once in bytes[++i]) while j advances
        // once, so j indexes each output byte.
        for (int i = 0, j = 0; i < bytes.length; i++, j++) {
            if (bytes[i] >= 0x30 && bytes[i] <= 0x39) {
                intValue = bytes[i] - 0x30;
            } else if (bytes[i] >= 0x41 && bytes[i] <= 0x46) {
                intValue = bytes[i] - 0x41 + 10;
            } else {
                return null;
            }
            intValue = intValue * 16;
            if (bytes[++i] >= 0x30 && bytes[i] <= 0x39) {
                intValue += bytes[i] - 0x30;
            } else if (bytes[i] >= 0x41 && bytes[i] <= 0x46) {
                intValue += bytes[i] - 0x41 + 10;
            } else {
                return null;
            }
            destbytes[j] = (byte) intValue;
        }
        return destbytes;
    }
}
