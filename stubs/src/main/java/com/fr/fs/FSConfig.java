// Stands in for the report server: the platform's settings, kept as JSON that the env saves.
package com.fr.fs;

import com.fr.base.BaseUtils;
import com.fr.base.FRContext;
import com.fr.fs.basic.Theme;
import com.fr.fs.control.dao.DAOControl;
import com.fr.fs.control.dao.hsqldb.HSQLDBDAOControl;
import com.fr.fs.control.dao.tabledata.TableDataDAOControl;
import com.fr.fs.web.BannerType;
import com.fr.json.JSONArray;
import com.fr.json.JSONObject;
import com.fr.stable.StringUtils;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

public class FSConfig {
    public static final String FILE = "fsconfig.json";
    private static FSConfig instance;
    private final JSONObject data;
    private final SystemAttr systemAttr = new SystemAttr();
    private final SystemStyle systemStyle = new SystemStyle();

    private FSConfig(JSONObject data) {
        this.data = data;
    }

    /** Reads the saved config back from the env folder on first use. */
    public static synchronized FSConfig getInstance() {
        if (instance == null) {
            File file = FRContext.getCurrentEnv().getFile(FILE);
            try {
                instance = new FSConfig(file.isFile() ? new JSONObject(Files.readString(file.toPath())) : new JSONObject());
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return instance;
    }

    public SystemAttr getSystemAttr() {
        return systemAttr;
    }

    public SystemStyle getSystemStyle() {
        return systemStyle;
    }

    public Map<String, Object> getFSParaMap(String userShowName, long userId) {
        Map<String, Object> map = new HashMap<>();
        map.put("userName", userShowName);
        map.put("userID", userId);
        map.put("title", systemAttr.getLoginTitle4FS());
        return map;
    }

    public Theme getTheme() {
        return new Theme(data.optString("theme", "default"), data.optBoolean("customTheme"));
    }

    public void setTheme(Theme theme) {
        data.put("theme", theme.getName()).put("customTheme", theme.isCustom());
    }

    public DAOControl getControl() {
        return data.optInt("control") == 1 ? TableDataDAOControl.getInstance() : HSQLDBDAOControl.getInstance();
    }

    /** Makes the control active and saves; returns whether the save worked. */
    public boolean setControl(DAOControl control) {
        data.put("control", control.getControlType());
        return FRContext.getCurrentEnv().writeResource(this);
    }

    /** No licence is installed, so there are no seats. */
    public int getUserLimit() {
        return 0;
    }

    public int getMobileUserAuthLimit() {
        return 0;
    }

    /** The JSON that the env saves. */
    @Override
    public String toString() {
        return data.toString();
    }

    public class SystemAttr {
        public String getHomePageURL() {
            return data.optString("homePageURL");
        }

        public void setHomePageURL(String url) {
            data.put("homePageURL", url);
        }

        public boolean isLoginPageImg() {
            return data.optBoolean("loginPageImg");
        }

        public void setIsLoginPageImg(boolean loginPageImg) {
            data.put("loginPageImg", loginPageImg);
        }

        public String getLoginImageID4FS() {
            return data.optString("loginImageID", null);
        }

        public void setLoginImageID4FS(String id) {
            data.put("loginImageID", id);
        }

        public String getLoginUrl4FS() {
            return data.optString("loginUrl");
        }

        public void setLoginUrl4FS(String url) {
            data.put("loginUrl", url);
        }

        public String getLoginTitle4FS() {
            return data.optString("loginTitle");
        }

        public void setLoginTitle4FS(String title) {
            data.put("loginTitle", title);
        }

        public BannerType getBannerType() {
            return BannerType.parse(data.optInt("bannerType"));
        }

        public void setBannerType(BannerType type) {
            data.put("bannerType", type.toInt());
        }

        public String getLogoImageID4FS() {
            return data.optString("logoImageID", null);
        }

        public void setLogoImageID4FS(String id) {
            data.put("logoImageID", id);
        }

        public boolean isBackgroundImg() {
            return data.optBoolean("backgroundImg");
        }

        public void setIsBackgroundImg(boolean backgroundImg) {
            data.put("backgroundImg", backgroundImg);
        }

        public String getBgImageID4FS() {
            return data.optString("bgImageID", null);
        }

        public void setBgImageID4FS(String id) {
            data.put("bgImageID", id);
        }

        public int getBackgroundColor() {
            return data.optInt("backgroundColor");
        }

        public void setBackgroundColor(int index) {
            data.put("backgroundColor", index);
        }

        public String getCustomBackgroundColor() {
            return data.optString("customBackgroundColor", null);
        }

        public void setCustomBackgroundColor(String color) {
            data.put("customBackgroundColor", color);
        }
    }

    public class SystemStyle {
        public int getColorScheme() {
            return data.optInt("colorScheme");
        }

        public void setColorScheme(int index) {
            data.put("colorScheme", index);
        }

        public String getCustomColors() {
            return data.optString("customColors", null);
        }

        public void setCustomColors(String colors) {
            data.put("customColors", colors);
        }

        /** Takes a JSON array of {id, value}; a missing or blank text clears the icons. */
        public void setFolderIconByString(String icons) {
            data.put("folderIcons", StringUtils.isNotBlank(icons) ? (JSONArray) BaseUtils.jsonDecode(icons) : null);
        }

        public String getFolderIconById(long folderId) {
            JSONArray icons = data.has("folderIcons") ? data.getJSONArray("folderIcons") : new JSONArray();
            for (int i = 0; i < icons.length(); i++) {
                if (icons.getJSONObject(i).optLong("id") == folderId) {
                    return icons.getJSONObject(i).optString("value", null);
                }
            }
            return null;
        }
    }
}
