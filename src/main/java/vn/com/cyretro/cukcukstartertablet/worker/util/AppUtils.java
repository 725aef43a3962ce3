/*
 * Static helpers shared across the app, including the network check, exception logging, money and
 * date formatting, locale switching from the stored language, keyboard and tap throttling, device
 * identity kept in PrefsManager, session teardown, gzip-and-Base64 string packing, password
 * hashing and turning server option rows into option values. The static dbOptions backs
 * getRestaurantType, getServiceType, getOrderType, isUseTable and isNormalPayment, so those
 * answers change whenever a caller assigns it. parseDbOptions returns a new DBOptionValues without
 * storing it, but it does write separators into the shared decimalSymbols. Most helpers catch
 * their own exceptions, log them through logException and return a fallback such as "" or null.
 * compressString, decompressString and hashPassword throw instead.
 */
package vn.com.cyretro.cukcukstartertablet.worker.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.LocaleList;
import android.support.customtabs.CustomTabsIntent;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.Normalizer;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

import logging.core.Logger;
import vn.com.cyretro.cukcukstartertablet.R;
import vn.com.cyretro.cukcukstartertablet.enums.DeviceType;
import vn.com.cyretro.cukcukstartertablet.enums.IconType;
import vn.com.cyretro.cukcukstartertablet.enums.OrderMode;
import vn.com.cyretro.cukcukstartertablet.enums.RestaurantType2;
import vn.com.cyretro.cukcukstartertablet.enums.ServiceType;
import vn.com.cyretro.cukcukstartertablet.base.MyApplication;
import vn.com.cyretro.cukcukstartertablet.entity.Branch;
import vn.com.cyretro.cukcukstartertablet.entity.DBOption;
import vn.com.cyretro.cukcukstartertablet.entity.DBOptionValues;
import vn.com.cyretro.cukcukstartertablet.entity.EmployeeInfo;
import vn.com.cyretro.cukcukstartertablet.entity.PrintOptionValues;
import vn.com.cyretro.cukcukstartertablet.worker.database.annotations.DatabaseManager;
import vn.com.cyretro.cukcukstartertablet.worker.network.AccountApiService;
import vn.com.cyretro.cukcukstartertablet.worker.network.InvoiceReportClient;
import vn.com.cyretro.cukcukstartertablet.worker.network.NetworkSessionWorker;
import vn.com.cyretro.cukcukstartertablet.worker.network.RegisterClient;
import vn.com.cyretro.cukcukstartertablet.worker.network.SyncClient;

public class AppUtils {
    public static Branch branch;
    /**
     * Holds default values until a caller assigns the result of parseDbOptions, and every option
     * getter below reads it.
     */
    public static DBOptionValues dbOptions = new DBOptionValues();
    public static PrintOptionValues printOptions = new PrintOptionValues();
    /**
     * parseDbOptions overwrites its decimal and grouping separators. formatMoney does not read it,
     * because it builds its own local vi-VN symbols.
     */
    public static DecimalFormatSymbols decimalSymbols = new DecimalFormatSymbols();

    /**
     * Returns true only when an active network exists and reports itself connected. A missing
     * active network, for example with every radio off, gives false.
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null &&
                activeNetwork.isConnected();
    }
    /**
     * Ghi exception vào file log
     */
    public static void logException(Exception e) {
        try {
            if (e == null)
                return;
            String traces = "";
            for (StackTraceElement s : e.getStackTrace()) {
                traces += ", " + s.toString();
            }
            Logger.log(e.getMessage() + ": " + traces);
            Log.d("Exception", traces);
        } catch (Exception exx) {
            exx.printStackTrace();
        }
    }

    public static String generateRandomId() {
        return UUID.randomUUID().toString();
    }


    /**
     * Formats with Vietnamese symbols and no fraction digits, so 1234567.6 becomes "1.234.568"
     * followed by the currency. A blank or null currency appends nothing. Any formatting failure
     * is logged and "" is returned.
     */
    public static String formatMoney(double amount, String currency) {
        String result = "";
        Locale ptBr = new Locale("vi", "VN");
        try {
            DecimalFormatSymbols decimalSymbols = DecimalFormatSymbols.getInstance(ptBr);
            DecimalFormat decimalFormat = new DecimalFormat();
            decimalFormat.setDecimalFormatSymbols(decimalSymbols);
            decimalFormat.setMaximumFractionDigits(0);
            decimalFormat.setGroupingUsed(true);
            result = decimalFormat.format(amount) + orEmptyIfBlank(currency);
        } catch (Exception e) {
            logException(e);
        }
        return result;
    }

    public static String orEmptyIfBlank(String str) {
        return isBlank(str) ? "" : str;
    }

    /**
     * Formats the date in the default zone with milliseconds and then appends a zone offset. The
     * offset is computed for the current instant, not for the given date. A null date gives null.
     */
    public static String formatIsoDate(Date date) {
        if (date == null) return null;
        String pattern = "yyyy-MM-dd'T'HH:mm:ss.SSS";
        SimpleDateFormat dateFormat = new SimpleDateFormat(pattern);
        String result = dateFormat.format(date);
        try {
            String timezone = new SimpleDateFormat("ZZZZZ", new Locale("vi", "VN")).format(System.currentTimeMillis());
            // If formatting the offset throws, the date part is still returned without an offset.
            result += timezone;
        } catch (Exception e) {
            logException(e);
        }
        return result;
    }

    /**
     * Blocks repeat taps for 500 ms. new Handler() binds to the calling thread's Looper, so this
     * must run on a thread that has one, such as the UI thread; otherwise the exception is logged.
     */
    public static void disableClickTemporarily(View view) {
        if (view == null) return;
        try {
            view.setClickable(false);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    view.setClickable(true);
                }
            }, 500);
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * Works like disableClickTemporarily but toggles enabled rather than clickable, and moves
     * focus to the view while it is disabled.
     */
    public static void disableViewTemporarily(View view) {
        if (view == null) return;
        try {
            view.setEnabled(false);
            view.requestFocus();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    view.setEnabled(true);
                }
            }, 500);
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * A string of only whitespace also counts as blank.
     */
    public static boolean isBlank(String str) {
        return (str == null || str.trim().isEmpty());
    }

    /**
     * Chooses vi-VN, en-US or de-DE from the stored KEY_Language, ignoring case; a blank or
     * unknown value falls back to vi-VN. It changes both the given context's Resources and the
     * application's Resources, so strings loaded through either use the locale. The contexts from
     * createConfigurationContext are discarded, so it returns the same context it received and the
     * change takes effect through updateConfiguration.
     */
    public static Context applyLanguage(Context context) {
        try {
            String lang = PrefsManager.getInstance().getString("KEY_Language");
            Locale locale;
            if (!isBlank(lang)) {
                if (lang.equalsIgnoreCase("vi")) {
                    locale = new Locale("vi", "VN");
                } else if (lang.equalsIgnoreCase("en")) {
                    locale = new Locale("en", "US");
                } else if (lang.equalsIgnoreCase("de")) {
                    locale = new Locale("de", "DE");
                } else {
                    locale = new Locale("vi", "VN");
                }
            } else {
                locale = new Locale("vi", "VN");
            }

            Resources res = context.getResources();
            Configuration conf = res.getConfiguration();

            Context applicationContext = MyApplication.getInstance().getApplicationContext();
            Resources myResources = applicationContext.getResources();
            Configuration myConfiguration = myResources.getConfiguration();

            // From Oreo on, the default LocaleList is set as well as the configuration locales.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                LocaleList localeList = new LocaleList(locale);
                LocaleList.setDefault(localeList);
                conf.setLocales(localeList);
                conf.setLocale(locale);
                context.createConfigurationContext(conf);

                myConfiguration.setLocales(localeList);
                myConfiguration.setLocale(locale);
                applicationContext.createConfigurationContext(myConfiguration);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                conf.setLocale(locale);
                Locale.setDefault(locale);
                context.createConfigurationContext(conf);
                myConfiguration.setLocale(locale);
                applicationContext.createConfigurationContext(myConfiguration);
            } else {
                Locale.setDefault(locale);
                conf.locale = locale;
                myConfiguration.locale = locale;
            }

            // These updateConfiguration calls push the edited configurations into the Resources
            // objects, which is what makes later resource lookups use the new locale.
            DisplayMetrics dm = res.getDisplayMetrics();
            res.updateConfiguration(conf, dm);
            DisplayMetrics dm2 = myResources.getDisplayMetrics();
            myResources.updateConfiguration(myConfiguration, dm2);
        } catch (Exception e) {
            AppUtils.logException(e);
        }
        return context;
    }

    /**
     * First asks the input method to show for this view, then forces the keyboard with
     * toggleSoftInput. A failure, such as a null view or context, is logged.
     */
    public static void showSoftKeyboard(View view, Context context) {
        try {
            InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.showSoftInput(view, 0);
            manager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
        } catch (Exception ex) {
            logException(ex);
        }
    }

    public static void hideSoftKeyboard(View view, Context context) {
        try {
            InputMethodManager manager = (InputMethodManager)
                    context.getSystemService(Context.INPUT_METHOD_SERVICE);
            // The view must be attached to a window for its token to identify the keyboard to
            // hide.
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        } catch (Exception ex) {
            logException(ex);
        }
    }

    public static void hideKeyboard(Activity activity) {
        try {
            InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // Does nothing when no view in the activity has focus, because there is then no window
            // token to pass.
            if (manager != null && activity.getCurrentFocus() != null) {
                manager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
            }
        } catch (Exception ex) {
            logException(ex);
        }
    }

    /**
     * Computes px = dp × densityDpi / 160, rounded. For example, 10 dp at 480 dpi gives 30 px and
     * at 240 dpi gives 15 px. It reads the system display metrics, so configuration overrides on
     * app resources do not affect it.
     */
    public static int dpToPx(int dp) {
        int dpi = Resources.getSystem().getDisplayMetrics().densityDpi;
        int px = Math.round(dp * (dpi / 160f));
        return px;
    }

    /**
     * NFD splits accented letters into a base letter and combining marks, and the regex removes
     * the marks, so "Phở" becomes "Pho". A null input makes normalize throw, which is logged, and
     * the method returns "".
     */
    public static String removeDiacritics(String input) {
        String decomposed = "";
        try {
            decomposed = Normalizer.normalize(input, Normalizer.Form.NFD);
            Pattern pattern = Pattern.compile("\\p{InCombiningDiacriticalMarks}+");
            decomposed = pattern.matcher(decomposed).replaceAll("");
        } catch (Exception ex) {
            logException(ex);
        }
        // The stroked d letters do not decompose under NFD, so both cases are mapped to plain D
        // and d by hand.
        decomposed = decomposed.replace("\u0110", "D");
        decomposed = decomposed.replace("đ", "d");
        return decomposed;
    }

    @SuppressWarnings("deprecation")
    public static int getScreenWidth(Activity activity) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.widthPixels;
    }

    @SuppressWarnings("deprecation")
    public static int getScreenHeight(Activity activity) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.heightPixels;
    }


    /**
     * Returns a constant true without checking anything.
     */
    public static boolean isSupported() {
        return true;
    }

    /**
     * Matches the stored language exactly and case-sensitively, while applyLanguage ignores case.
     * Anything other than "en" or "de", including a failure, gives vi-VN.
     */
    public static Locale getCurrentLocale() {
        try {
            String currentLanguge = PrefsManager.getInstance().getString("KEY_Language");
            if (TextUtils.equals(currentLanguge, "en")) {
                return new Locale("en", "US");
            } else if (TextUtils.equals(currentLanguge, "de")) {
                return new Locale("de", "DE");
            }
        } catch (Exception ex) {
            logException(ex);
        }
        return new Locale("vi", "VN");
    }

    public static String getAppKey() {
        return "YOUR_APP_KEY";
    }

    /**
     * A blank string or an unparsable one returns null; the parse error is logged. Month and day
     * names are read in the current app locale, and the fields are taken in the default time zone.
     */
    public static Date parseDate(String dateStr, String format) {
        if (AppUtils.isBlank(dateStr)) return null;
        SimpleDateFormat dateFormat = new SimpleDateFormat(format, AppUtils.getCurrentLocale());
        dateFormat.setTimeZone(TimeZone.getDefault());
        try {
            return dateFormat.parse(dateStr);
        } catch (Exception e) {
            AppUtils.logException(e);
        }
        return null;
    }

    /**
     * A null date or an invalid pattern, which makes the SimpleDateFormat constructor throw,
     * yields "".
     */
    public static String formatDate(Date date, String format) {
        if (date == null) return "";
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat(format, AppUtils.getCurrentLocale());
            return dateFormat.format(date);
        } catch (Exception e) {
            AppUtils.logException(e);
        }
        return "";
    }


    public static void openUrlInCustomTab(Context context, String url) {
        try {
            if (!isBlank(url)) {
                if (!url.startsWith("http://") && !url.startsWith("https://")) {
                    url = "http://" + url;
                }
                CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                int colorInt = context.getResources().getColor(R.color.colorPrimary);
                builder.setToolbarColor(colorInt);
                builder.setStartAnimations(context, R.anim.fragment_in, R.anim.fragment_out);
                builder.setExitAnimations(context, android.R.anim.slide_in_left, android.R.anim.slide_out_right);
                CustomTabsIntent customTabsIntent = builder.build();
                customTabsIntent.launchUrl(context, Uri.parse(url));
            }
        } catch (Exception ex) {
            logException(ex);
        }
    }
    /**
     * Resets the five network clients in turn inside one try block, so an exception in one skips
     * every client after it.
     */
    public static void resetNetworkWorkers() {
        try {
            AccountApiService.reset();
            RegisterClient.resetInstance();
            InvoiceReportClient.resetInstance();
            NetworkSessionWorker.reset();
            SyncClient.resetInstance();
        } catch (Exception e) {
            logException(e);
        }
    }

    /**
     * Reads versionName for the app's own package. If the package is not found, the error is
     * printed to stderr rather than passed to logException, and "" is returned.
     */
    public static String getAppVersionName(Context pContext) {
        String versionName        = "";
        try {
            PackageInfo packageInfo = pContext.getPackageManager().getPackageInfo(pContext.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * Lines are appended without separators, so "a\nb" becomes "ab", and bytes are decoded with
     * the platform default charset. The try-with-resources closes the reader and therefore the
     * stream, and any failure returns "".
     */
    public static String readStreamAsString(InputStream stream) {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(stream))) {

            StringBuilder stringBuilder = new StringBuilder();
            String lineS = "";
            while ((lineS = reader.readLine()) != null) {
                stringBuilder.append(lineS);
            }

            return stringBuilder.toString();
        } catch (Exception e) {
            AppUtils.logException(e);
        }
        return "";
    }

    /**
     * The zone only affects the calendar's field values. Calling getTime on it still gives the
     * current instant.
     */
    public static Calendar getGmtCalendar() {
        return Calendar.getInstance(TimeZone.getTimeZone("GMT"), Locale.getDefault());
    }

    /**
     * Creates "OAT_" followed by a random UUID the first time, or when the stored value is blank,
     * and persists it under DEVICE_ID so later calls return the same id.
     */
    public static String getOrCreateDeviceId() {
        String deviceId = PrefsManager.getInstance().getString("DEVICE_ID");
        if (isBlank(deviceId)) {
            deviceId = "OAT_" + AppUtils.generateRandomId();
            PrefsManager.getInstance().putString("DEVICE_ID", deviceId);
        }
        return deviceId;
    }

    /**
     * Unlike getOrCreateDeviceId, this always replaces the stored DEVICE_ID with a new one.
     */
    public static String createDeviceId() {
        String deviceId = "OAT_" + AppUtils.generateRandomId();
        PrefsManager.getInstance().putString("DEVICE_ID", deviceId);
        return deviceId;
    }

    @SuppressLint("HardwareIds")
    public static String getHardwareId() {
        try {
            return  "OAT_" + android.provider.Settings.Secure.getString(
                    MyApplication.getInstance().getContentResolver(),
                    android.provider.Settings.Secure.ANDROID_ID);
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
        return "OAT_HardwareId";
    }


    @SuppressLint("HardwareIds")
    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static String getPlatformValue() {
        // The numeric value of TABLET_ANDROID, written as a decimal string.
        return String.valueOf(DeviceType.TABLET_ANDROID.getValue());
    }

    public static String getEmployeeUserId() {
        return EmployeeInfo.getEmployeeInfo().getUserID();
    }

    public static String getEmployeeUserName() {
        return EmployeeInfo.getEmployeeInfo().getUserName();
    }

    /**
     * Appends a fixed suffix to the stored COMPANY_CODE.
     */
    public static String getCompanyDomain() {
        return PrefsManager.getInstance().getString("COMPANY_CODE") + ".restaurant.example";
    }
    public static Date getGmtDate() {
        // The GMT zone does not change the Date, which is simply the current instant.
        return Calendar.getInstance(TimeZone.getTimeZone("GMT"), Locale.getDefault()).getTime();
    }

    /**
     * Same result as generateRandomId: a fresh random UUID string.
     */
    public static String generateUuid() {
        return UUID.randomUUID().toString();
    }

    /**
     * When FileUtils reports external storage mounted, it uses the "DATA" folder under the app's
     * internal files directory and ensures the folder and the marker file exist; mkdirs and
     * createNewFile leave existing ones as they are. Otherwise it returns the system data
     * directory.
     */
    public static File getAppDataDirectory() {
        File file = null;
        if (FileUtils.isExternalStorageMounted()) {
            ContextWrapper cw = new ContextWrapper(MyApplication.getInstance().getApplicationContext());
            String filePath = cw.getFilesDir().getAbsolutePath() + "/DATA/";
            file = new File(filePath);
            file.mkdirs();
            File noMediaFile = new File(file, "cukcuk.nomedia");
            try {
                noMediaFile.createNewFile();
            } catch (IOException e) {
                logException(e);
            }
        } else {
            file = Environment.getDataDirectory();
        }
        return file;
    }

    public static String getImageUrl(String path) {
        try {
            String imgPath = path.replace("pack://application:,,,/Images", "")
                    .replace("Noodle", "noodle")
                    .replace("Cafe", "cafe")
                    .replace("Tea", "tea");
            return DataIniter.imagePath + imgPath;
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
        return "";
    }

    public static RestaurantType2 getRestaurantType() {
        return RestaurantType2.getRestaurantType(dbOptions.getRestaurantType());
    }

    public static ServiceType getServiceType() {
        return ServiceType.getServiceType(dbOptions.getServiceType());
    }

    public static boolean isUseTable() {
        return dbOptions.isUseTable();
    }
    public static OrderMode getOrderType() {
        // Quick service takes precedence over the table setting. Otherwise use of tables selects
        // TABLE, and ORDER is chosen when tables are not used.
        if (getServiceType() == ServiceType.QUICK_SERVICE) return OrderMode.QUICK;
        return isUseTable() ? OrderMode.TABLE : OrderMode.ORDER;
    }
    public static boolean isNormalPayment() {
        return dbOptions.isNormalPayment();
    }

    /**
     * Clears the employee, clears the login flag, removes the token, resets the network clients
     * and closes the database, in that order. All five steps share one try block, so a failure
     * skips the steps after it.
     */
    public static void logout() {
        try {
            EmployeeInfo.clearUserInfo();
            PrefsManager.getInstance().putBoolean("IS_LOGIN", false);
            PrefsManager.getInstance().remove("ACCESS_TOKEN");
            resetNetworkWorkers();
            DatabaseManager.getInstance().closeDatabase();
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * Returns whole minutes elapsed, truncated and followed by an apostrophe; 150 seconds ago
     * gives "2'". A date in the future is clamped to "0'", and a null date gives "".
     */
    public static String getMinutesSince(Date date) {
        try {
            long diffTime = getGmtDate().getTime() - date.getTime();
            if (diffTime < 0) diffTime = 0;
            long diffMins = Math.abs(diffTime / (60 * 1000));

            return diffMins + "'";
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
        return "";
    }

    public static String getDatabaseFileName() {
        // One database file per company, named after the stored COMPANY_CODE.
        return String.format("%s_cukcuk_stater.db", PrefsManager.getInstance().getString("COMPANY_CODE"));
    }

    /**
     * The output is a 4-byte little-endian prefix holding originalString.length(), a character
     * count, followed by the gzip of the string's default-charset bytes, all Base64 encoded with
     * line wrapping. For "abc" the prefix bytes are 03 00 00 00. decompressString skips this
     * prefix without reading it.
     */
    public static String compressString(String originalString) throws IOException {
        byte[] sizeBytes = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(originalString.length()).array();
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream(originalString.length());
        GZIPOutputStream gzipOutputStream = new GZIPOutputStream(outputStream);

        gzipOutputStream.write(originalString.getBytes());
        gzipOutputStream.close();
        outputStream.close();

        byte[] newBytes = new byte[outputStream.toByteArray().length + 4];
        System.arraycopy(sizeBytes, 0, newBytes, 0, 4);
        System.arraycopy(outputStream.toByteArray(), 0, newBytes, 4, outputStream.toByteArray().length);
        return Base64.encodeToString(newBytes, Base64.DEFAULT);
    }

    /**
     * A password as it is kept for a later check: "salt:hash", both Base64, the hash PBKDF2 over
     * the salt. A null kept value draws a new salt; a kept value lends its own, so the result
     * equals it only for the same password.
     */
    public static String hashPassword(String password, String kept) throws GeneralSecurityException {
        // An existing value lends the Base64 text before its first ':' as the salt.
        byte[] salt = kept == null ? new byte[16] : Base64.decode(kept.split(":")[0], Base64.NO_WRAP);
        if (kept == null) new SecureRandom().nextBytes(salt);
        // The hash uses 10000 iterations and a 256-bit key, so the result is 32 bytes. With the
        // 16-byte salt, the returned text is 24 Base64 characters, a colon and 44 more.
        byte[] hash = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1")
                .generateSecret(new PBEKeySpec(password.toCharArray(), salt, 10000, 256)).getEncoded();
        return Base64.encodeToString(salt, Base64.NO_WRAP) + ":" + Base64.encodeToString(hash, Base64.NO_WRAP);
    }

    /**
     * Decodes the Base64, skips the 4-byte length prefix written by compressString, and inflates
     * the rest one byte at a time, reading it as UTF-8. Decoded input of 4 bytes or fewer returns
     * "". Malformed gzip throws IOException and malformed Base64 throws IllegalArgumentException.
     */
    public static String decompressString(String encodeString) throws IOException {
        String result                 = "";
        byte[]       newBytes = Base64.decode(encodeString, Base64.DEFAULT);

        if (newBytes.length > 4) {
            GZIPInputStream gzipInputStream = new GZIPInputStream(
                    new ByteArrayInputStream(newBytes, 4, newBytes.length - 4));
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            int data = 0;
            while (data != -1) {
                data = gzipInputStream.read();
                if (data != -1) {
                    outputStream.write(data);
                }
            }

            gzipInputStream.close();
            outputStream.close();

            result = new String(outputStream.toByteArray(), "UTF-8");

            return result;
        }
        return result;
    }

    /**
     * For each declared field of DBOptionValues, it takes the first option whose OptionID equals
     * the field name, ignoring case, and converts the value to the field's type. Doubles and ints
     * are parsed, booleans are true only for "1", and Strings are copied; other types are skipped.
     * For example, an int field matched by value "12" becomes 12, while "x" logs a
     * NumberFormatException and the field keeps its default. Fields with no matching option also
     * keep their defaults, and a null or empty list returns all defaults.
     */
    public static DBOptionValues parseDbOptions(List<DBOption> dbOptions) {
        DBOptionValues option = new DBOptionValues();
        try {
            if (dbOptions != null && !dbOptions.isEmpty()) {
                Field[] fields = DBOptionValues.class.getDeclaredFields();
                for (Field field : fields) {
                    for (DBOption item : dbOptions) {
                        String value = item.getOptionValue();
                        if (field.getName().equalsIgnoreCase(item.getOptionID())) {
                            field.setAccessible(true);
                            Class<?> classType = field.getType();
                            if (classType.isAssignableFrom(double.class)
                                    || classType.isAssignableFrom(Double.class)) {
                                try {
                                    field.set(option, Double.parseDouble(value));
                                } catch (Exception ex) {
                                    logException(ex);
                                }
                            } else if (classType.isAssignableFrom(int.class)
                                    || classType.isAssignableFrom(Integer.class)) {
                                try {
                                    field.set(option, Integer.parseInt(value));
                                } catch (Exception ex) {
                                    logException(ex);
                                }
                            } else if (classType.isAssignableFrom(boolean.class)
                                    || classType.isAssignableFrom(Boolean.class)) {
                                try {
                                    field.set(option, TextUtils.equals(value, "1"));
                                } catch (Exception ex) {
                                    logException(ex);
                                    try {
                                        field.set(option, Integer.parseInt(value) > 0);
                                    } catch (Exception ex2) {
                                        logException(ex2);
                                    }
                                }
                            } else if (classType.isAssignableFrom(String.class)) {
                                field.set(option, value);
                            }
                            // The break stops at the first match, so when two options share an ID
                            // only the earlier one is used.
                            break;
                        }
                    }
                }
            }
        } catch (Exception ex) {
            logException(ex);
        }
        // Only the first character of each separator is copied into the shared decimalSymbols, and
        // an empty value leaves the current separator in place.
        if (!TextUtils.isEmpty(option.getGeneralDecimalSeparator())) {
            decimalSymbols.setDecimalSeparator(option.getGeneralDecimalSeparator().charAt(0));
        }
        if (!TextUtils.isEmpty(option.getGeneralGroupSeparator())) {
            decimalSymbols.setGroupingSeparator(option.getGeneralGroupSeparator().charAt(0));
        }
        return option;
    }

    /**
     * Maps an icon type number to a drawable resource name. None, Wine and any type without a case
     * fall back to "ic_do_uong".
     */
    public static String getIconResourceName(int iconTypeValue) {
        IconType iconType = IconType.getEnumIconType(iconTypeValue);
        switch (iconType) {
            case None:
                return "ic_do_uong";
            case Bread:
                return "ic_banh_mi";
            case Cafe:
                return "ic_coffee";
            case Wine:
                return "ic_do_uong";
            case Noodle:
                return "ic_pho_bun";
            case Rice:
                return "ic_com_van_phong";
            case Beer:
                return "ic_beer";
            case BBQ:
                return "ic_bit_tet";
            case Pizza:
                return "ic_pizza";
            case Bottle:
                return "ic_do_dong_chai";
            case Candy:
                return "ic_banh_keo";
            case Cocktail:
                return "ic_do_uong_coc";
            case MilkTea:
                return "ic_tra_sua";
            case IceCream:
                return "ic_kem";
            case ButterCream:
                return "ic_banh_ngot";
        }
        return "ic_do_uong";
    }
}
