/*
 * Maps Android runtime permissions to their permission groups and back. On Android 12 and later it
 * asks PackageManager and falls back to a hard-coded table gated by SDK level; on older releases
 * it uses the table alone. The two set* methods read every group name by reflection from
 * Manifest.permission_group and look up each group's permissions, writing the results into a map
 * the caller supplies. On Android 12+ each lookup answers on its own new thread pool, so that map
 * is filled later and from several threads; on older releases it is filled before the call
 * returns. The location and read-images helpers build permission sets that can be merged with
 * extra permission names.
 */
package com.fenretix.permissions;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.fenretix.utils.extentions.AndroidX;
import com.fenretix.utils.extentions.ListX;
import com.fenretix.utils.function.Consumer;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class PermissionUtils {
    /**
     * Ties each constant to the Manifest nested class that getPermissionListByManifest scans for
     * public constants.
     */
    public enum ManifestType implements Parcelable {
        PERMISSION(Manifest.permission.class),
        PERMISSION_GROUP(Manifest.permission_group.class);

        private final Class<?> clazz;

        ManifestType(final Class<?> clazz) {
            this.clazz = clazz;
        }

        public Class<?> getClazz() {
            return clazz;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(final Parcel dest, final int flags) {
            // Only the ordinal is written, so reordering or inserting constants changes what
            // earlier parcelled data decodes to.
            dest.writeInt(ordinal());
        }

        public static final Creator<ManifestType> CREATOR = new Creator<ManifestType>() {

            @Override
            public ManifestType createFromParcel(final Parcel source) {
                // Reads the ordinal back as an index into values(); an ordinal outside 0..1 throws
                // ArrayIndexOutOfBoundsException.
                return ManifestType.values()[source.readInt()];
            }

            @Override
            public ManifestType[] newArray(final int size) {
                return new ManifestType[size];
            }
        };
    }

    /**
     * @see Manifest.permission_group#UNDEFINED
     */
    public static final String UNDEFINED = "android.permission-group.UNDEFINED";

    /**
     * Merges the extra names into a HashSet, so duplicates collapse and the order is not kept. For
     * example, passing CAMERA and ACCESS_FINE_LOCATION returns three entries. A null or empty
     * argument returns only the two location permissions.
     */
    public static Collection<String> getForegroundLocationPermissionWithPermissions(final String... permissions) {
        final Set<String> permissionList = new HashSet<>(getForegroundLocationPermissionList());
        if (permissions != null && permissions.length > 0) {
            permissionList.addAll(Arrays.asList(permissions));
        }
        return new ArrayList<>(permissionList);
    }

    public static Collection<String> getForegroundLocationPermissionWithPermissions(final Collection<String> permissions) {
        // A null collection becomes an empty array, so the result is just the location pair.
        return getForegroundLocationPermissionWithPermissions(permissions != null ? permissions.toArray(new String[0]) : new String[0]);
    }

    /**
     * Arrays.asList returns a fixed-size list, so callers that try to add to or remove from it get
     * UnsupportedOperationException.
     */
    public static Collection<String> getForegroundLocationPermissionList() {
        return Arrays.asList(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
        );
    }

    /**
     * 获取平台权限组
     *
     * @param permission 单个权限名称
     * @param consumer   回调函数
     */
    public static void getGroupOfPlatformPermission(final String permission, final Consumer<String> consumer) {
        // The PackageManager is fetched before the version check, so both branches depend on
        // PermissionInstaller.getApp() returning a context.
        final PackageManager pm = PermissionInstaller.getApp().getPackageManager();
        // Android 12 (S) and later can ask the platform itself; the result arrives through the
        // callback and not as a return value.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // 回调在独立的线程池中执行
            final ExecutorService executor = Executors.newFixedThreadPool(2);
            pm.getGroupOfPlatformPermission(permission, executor, s -> {
                // Shutting down from inside the callback lets this task finish and the pool's
                // threads end; without it, every call would leave idle threads alive.
                executor.shutdown();
                // An empty answer or the UNDEFINED group from the platform counts as "not found",
                // and the local table is tried next.
                if (TextUtils.isEmpty(s) || UNDEFINED.equalsIgnoreCase(s)) {
                    // 取底层获取不到则取定义的权限
                    final String groupByPermission = getPermissionGroup().get(permission);
                    if (TextUtils.isEmpty(groupByPermission) || UNDEFINED.equalsIgnoreCase(groupByPermission)) {
                        // null tells the consumer that neither the platform nor the table knows a
                        // group, so consumers must accept null.
                        consumer.accept(null);
                    } else {
                        consumer.accept(groupByPermission);
                    }
                } else {
                    consumer.accept(s);
                }
            });
        } else {
            // 低于 Android 12 的即取定义
            final String groupByPermission = getPermissionGroup().get(permission);
            // Below S the table is the only source; an empty or UNDEFINED entry is normalized to
            // null, as on the newer path.
            if (TextUtils.isEmpty(groupByPermission) || UNDEFINED.equalsIgnoreCase(groupByPermission)) {
                consumer.accept(null);
            } else {
                consumer.accept(groupByPermission);
            }
        }
    }

    /**
     * 获取权限组
     *
     * @return {@code Map<PermissionName, PermissionGroupName>}
     */
    public static Map<String, String> getPermissionGroup() {
        // Builds a new map on every call, keyed by permission name with one group each. The SDK
        // guards decide which entries exist, so on an older device a newer permission has no entry
        // and get() returns null.
        Map<String, String> permissionGroupList = new HashMap<>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            permissionGroupList.put(Manifest.permission.WRITE_CONTACTS, Manifest.permission_group.CONTACTS);
            permissionGroupList.put(Manifest.permission.GET_ACCOUNTS, Manifest.permission_group.CONTACTS);
            permissionGroupList.put(Manifest.permission.READ_CONTACTS, Manifest.permission_group.CONTACTS);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            permissionGroupList.put(Manifest.permission.ACTIVITY_RECOGNITION, Manifest.permission_group.ACTIVITY_RECOGNITION);
        }
        // Entries given as string literals are added on every SDK level, with no version guard.
        permissionGroupList.put("android.permission.RECORD_BACKGROUND_AUDIO", Manifest.permission_group.MICROPHONE);
        permissionGroupList.put(Manifest.permission.RECORD_AUDIO, Manifest.permission_group.MICROPHONE);
        permissionGroupList.put(Manifest.permission.READ_CALL_LOG, Manifest.permission_group.CALL_LOG);
        permissionGroupList.put(Manifest.permission.WRITE_CALL_LOG, Manifest.permission_group.CALL_LOG);
        permissionGroupList.put(Manifest.permission.PROCESS_OUTGOING_CALLS, Manifest.permission_group.CALL_LOG);
        permissionGroupList.put(Manifest.permission.CAMERA, Manifest.permission_group.CAMERA);
        permissionGroupList.put("android.permission.BACKGROUND_CAMERA", Manifest.permission_group.CAMERA);
        // NEARBY_WIFI_DEVICES joins NEARBY_DEVICES only from Android 13, while the Bluetooth and
        // UWB entries below start at Android 12.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissionGroupList.put(Manifest.permission.NEARBY_WIFI_DEVICES, Manifest.permission_group.NEARBY_DEVICES);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            permissionGroupList.put(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission_group.NEARBY_DEVICES);
            permissionGroupList.put(Manifest.permission.BLUETOOTH_ADVERTISE, Manifest.permission_group.NEARBY_DEVICES);
            permissionGroupList.put(Manifest.permission.UWB_RANGING, Manifest.permission_group.NEARBY_DEVICES);
            permissionGroupList.put(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission_group.NEARBY_DEVICES);
        }
        permissionGroupList.put(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission_group.LOCATION);
        permissionGroupList.put(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission_group.LOCATION);
        // Background location joins the LOCATION group only from Android 10 (Q); below that only
        // fine and coarse location map there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            permissionGroupList.put(Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission_group.LOCATION);
        }
        permissionGroupList.put(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission_group.STORAGE);
        permissionGroupList.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission_group.STORAGE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            permissionGroupList.put(Manifest.permission.READ_SMS, Manifest.permission_group.SMS);
            permissionGroupList.put(Manifest.permission.RECEIVE_WAP_PUSH, Manifest.permission_group.SMS);
            permissionGroupList.put(Manifest.permission.RECEIVE_MMS, Manifest.permission_group.SMS);
            permissionGroupList.put(Manifest.permission.RECEIVE_SMS, Manifest.permission_group.SMS);
            permissionGroupList.put(Manifest.permission.SEND_SMS, Manifest.permission_group.SMS);
            permissionGroupList.put("android.permission.READ_CELL_BROADCASTS", Manifest.permission_group.SMS);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            permissionGroupList.put(Manifest.permission.BODY_SENSORS, Manifest.permission_group.SENSORS);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissionGroupList.put(Manifest.permission.BODY_SENSORS_BACKGROUND, Manifest.permission_group.SENSORS);
        }
        // The media-visual entries, including ACCESS_MEDIA_LOCATION, exist only on Android 13+;
        // below that ACCESS_MEDIA_LOCATION has no group here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissionGroupList.put(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission_group.READ_MEDIA_VISUAL);
            permissionGroupList.put(Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission_group.READ_MEDIA_VISUAL);
            permissionGroupList.put(Manifest.permission.ACCESS_MEDIA_LOCATION, Manifest.permission_group.READ_MEDIA_VISUAL);
        }
        permissionGroupList.put(Manifest.permission.READ_CALENDAR, Manifest.permission_group.CALENDAR);
        permissionGroupList.put(Manifest.permission.WRITE_CALENDAR, Manifest.permission_group.CALENDAR);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            permissionGroupList.put(Manifest.permission.ANSWER_PHONE_CALLS, Manifest.permission_group.PHONE);
            permissionGroupList.put(Manifest.permission.READ_PHONE_NUMBERS, Manifest.permission_group.PHONE);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            permissionGroupList.put(Manifest.permission.READ_PHONE_STATE, Manifest.permission_group.PHONE);
            permissionGroupList.put(Manifest.permission.CALL_PHONE, Manifest.permission_group.PHONE);
            permissionGroupList.put(Manifest.permission.USE_SIP, Manifest.permission_group.PHONE);
            permissionGroupList.put(Manifest.permission.ADD_VOICEMAIL, Manifest.permission_group.PHONE);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            permissionGroupList.put(Manifest.permission.ACCEPT_HANDOVER, Manifest.permission_group.PHONE);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissionGroupList.put(Manifest.permission.POST_NOTIFICATIONS, Manifest.permission_group.NOTIFICATIONS);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissionGroupList.put(Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission_group.READ_MEDIA_AURAL);
        }
        return permissionGroupList;
    }

    /**
     * 获取权限列表
     *
     * @return {@code Map<PermissionGroupName, List<PermissionName>>}
     */
    public static Map<String, List<String>> getPermissionList() {
        // Group-to-permissions table built fresh on each call; each value is a fixed-size
        // Arrays.asList list. Below S, getPlatformPermissionsForGroup hands these lists to
        // consumers directly, so consumers cannot add to or remove from them.
        Map<String, List<String>> permissionList = new HashMap<>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            permissionList.put(Manifest.permission_group.CONTACTS, Arrays.asList(
                    Manifest.permission.WRITE_CONTACTS,
                    Manifest.permission.GET_ACCOUNTS,
                    Manifest.permission.READ_CONTACTS
            ));
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            permissionList.put(Manifest.permission_group.ACTIVITY_RECOGNITION, Arrays.asList(
                    Manifest.permission.ACTIVITY_RECOGNITION
            ));
        }
        permissionList.put(Manifest.permission_group.MICROPHONE, Arrays.asList(
                "android.permission.RECORD_BACKGROUND_AUDIO",
                Manifest.permission.RECORD_AUDIO
        ));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            permissionList.put(Manifest.permission_group.CALL_LOG, Arrays.asList(
                    Manifest.permission.READ_CALL_LOG,
                    Manifest.permission.WRITE_CALL_LOG,
                    Manifest.permission.PROCESS_OUTGOING_CALLS
            ));
        } else {
            permissionList.put(Manifest.permission_group.CALL_LOG, Arrays.asList(
                    Manifest.permission.READ_CALL_LOG,
                    Manifest.permission.WRITE_CALL_LOG,
                    Manifest.permission.PROCESS_OUTGOING_CALLS
            ));
        }
        permissionList.put(Manifest.permission_group.CAMERA, Arrays.asList(
                Manifest.permission.CAMERA,
                "android.permission.BACKGROUND_CAMERA"
        ));
        // On Android 13+ the list has five entries, including NEARBY_WIFI_DEVICES; on 12 it has
        // four. Below 12 there is no NEARBY_DEVICES key at all.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissionList.put(Manifest.permission_group.NEARBY_DEVICES, Arrays.asList(
                    Manifest.permission.NEARBY_WIFI_DEVICES,
                    Manifest.permission.BLUETOOTH_CONNECT,
                    Manifest.permission.BLUETOOTH_ADVERTISE,
                    Manifest.permission.UWB_RANGING,
                    Manifest.permission.BLUETOOTH_SCAN
            ));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            permissionList.put(Manifest.permission_group.NEARBY_DEVICES, Arrays.asList(
                    Manifest.permission.BLUETOOTH_CONNECT,
                    Manifest.permission.BLUETOOTH_ADVERTISE,
                    Manifest.permission.UWB_RANGING,
                    Manifest.permission.BLUETOOTH_SCAN
            ));
        }
        // From Q the LOCATION list has three entries, adding background location; earlier releases
        // get two.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            permissionList.put(Manifest.permission_group.LOCATION, Arrays.asList(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_BACKGROUND_LOCATION
            ));
        } else {
            permissionList.put(Manifest.permission_group.LOCATION, Arrays.asList(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
            ));
        }
        permissionList.put(Manifest.permission_group.STORAGE, Arrays.asList(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        ));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            permissionList.put(Manifest.permission_group.SMS, Arrays.asList(
                    Manifest.permission.READ_SMS,
                    Manifest.permission.RECEIVE_WAP_PUSH,
                    Manifest.permission.RECEIVE_MMS,
                    Manifest.permission.RECEIVE_SMS,
                    Manifest.permission.SEND_SMS,
                    "android.permission.READ_CELL_BROADCASTS"
            ));
        }
        // Checks go from the highest level down through else-if, so only the newest matching list
        // is stored for SENSORS: two entries on 13+, one on 6 to 12, none below 6.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissionList.put(Manifest.permission_group.SENSORS, Arrays.asList(
                    Manifest.permission.BODY_SENSORS,
                    Manifest.permission.BODY_SENSORS_BACKGROUND
            ));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            permissionList.put(Manifest.permission_group.SENSORS, Arrays.asList(
                    Manifest.permission.BODY_SENSORS
            ));
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissionList.put(Manifest.permission_group.READ_MEDIA_VISUAL, Arrays.asList(
                    Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.READ_MEDIA_VIDEO,
                    Manifest.permission.ACCESS_MEDIA_LOCATION
            ));
        }
        permissionList.put(Manifest.permission_group.CALENDAR, Arrays.asList(
                Manifest.permission.READ_CALENDAR,
                Manifest.permission.WRITE_CALENDAR
        ));
        // The PHONE list grows with the level: seven entries on P+, six on O, four on M, and no
        // key below M.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            permissionList.put(Manifest.permission_group.PHONE, Arrays.asList(
                    Manifest.permission.ACCEPT_HANDOVER,
                    Manifest.permission.ANSWER_PHONE_CALLS,
                    Manifest.permission.READ_PHONE_NUMBERS,
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.CALL_PHONE,
                    Manifest.permission.USE_SIP,
                    Manifest.permission.ADD_VOICEMAIL
            ));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            permissionList.put(Manifest.permission_group.PHONE, Arrays.asList(
                    Manifest.permission.ANSWER_PHONE_CALLS,
                    Manifest.permission.READ_PHONE_NUMBERS,
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.CALL_PHONE,
                    Manifest.permission.USE_SIP,
                    Manifest.permission.ADD_VOICEMAIL
            ));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            permissionList.put(Manifest.permission_group.PHONE, Arrays.asList(
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.CALL_PHONE,
                    Manifest.permission.USE_SIP,
                    Manifest.permission.ADD_VOICEMAIL
            ));
        }
        // Notifications and aural media groups exist only on Android 13+, so get() returns null
        // for them on older devices.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissionList.put(Manifest.permission_group.NOTIFICATIONS, Arrays.asList(
                    Manifest.permission.POST_NOTIFICATIONS
            ));
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissionList.put(Manifest.permission_group.READ_MEDIA_AURAL, Arrays.asList(
                    Manifest.permission.READ_MEDIA_AUDIO
            ));
        }
        return permissionList;
    }

    /**
     * 获取指定清单文件中定义的权限/权限组列表
     *
     * @param type {@link ManifestType#PERMISSION} 或 {@link ManifestType#PERMISSION_GROUP}
     * @return 权限/权限组列表
     */
    public static Collection<String> getPermissionListByManifest(final ManifestType type) {
        // Reflects over Manifest.permission or Manifest.permission_group, depending on type;
        // getFields returns only public fields.
        final Class<?> clz = type.getClazz();
        final Field[] fields = clz.getFields();
        final List<String> list = new ArrayList<>();
        for (Field field : fields) {
            final int mods = field.getModifiers();
            // Only public static final fields are kept, which are the String constants these
            // Manifest classes declare.
            if (Modifier.isStatic(mods) && Modifier.isFinal(mods) && Modifier.isPublic(mods)) {
                // Calls get(null), which works only because the field is static; the cast assumes
                // every such field holds a String.
                field.setAccessible(true);
                try {
                    final String permission = (String) field.get(null);
                    // The UNDEFINED group name is dropped, so callers iterating groups never look
                    // it up.
                    if (!UNDEFINED.equalsIgnoreCase(permission)) {
                        list.add(permission);
                    }
                } catch (IllegalAccessException e) {
                    // An IllegalAccessException is printed and that field is skipped; the
                    // remaining fields are still collected.
                    e.printStackTrace();
                }
            }
        }
        return list;
    }

    /**
     * 获取权限组中对应的平台权限列表
     *
     * @param group    权限组名
     * @param consumer 回调函数
     */
    public static void getPlatformPermissionsForGroup(final String group, final Consumer<List<String>> consumer) {
        final PackageManager pm = PermissionInstaller.getApp().getPackageManager();
        // An empty or UNDEFINED group answers at once with an empty list on the caller's thread,
        // before any version check or platform call.
        if (TextUtils.isEmpty(group) || UNDEFINED.equalsIgnoreCase(group)) {
            consumer.accept(new ArrayList<>());
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // 回调在独立的线程池中执行
            final ExecutorService executor = Executors.newFixedThreadPool(2);
            pm.getPlatformPermissionsForGroup(group, executor, strings -> {
                executor.shutdown();
                // A null result from the platform is replaced with an empty list, so consumers
                // never receive null on this path.
                consumer.accept(strings != null ? strings : new ArrayList<>());
            });
        } else {
            // 低于 Android 12 的即获取列表
            final List<String> permissions = getPermissionList().get(group);
            // Below S an unknown group, or one gated out by SDK level, yields an empty ArrayList
            // and not null.
            consumer.accept(permissions != null ? permissions : new ArrayList<>());
        }
    }

    /**
     * Same merge as the location variant: a HashSet removes duplicates, and null or empty extras
     * return only the base list.
     */
    public static Collection<String> getReadMediaImagesPermissionWithPermissions(final String... permissions) {
            final Set<String> permissionList = new HashSet<>(getReadMediaImagesPermissionList());
            if (permissions != null && permissions.length > 0)
                permissionList.addAll(Arrays.asList(permissions));
            return new ArrayList<>(permissionList);
    }

    public static Collection<String> getReadMediaImagesPermissionWithPermissions(final Collection<String> permissions) {
        // A null collection becomes an empty array, so only the read-images base list is returned.
        return getReadMediaImagesPermissionWithPermissions(permissions != null ? permissions.toArray(new String[0]) : new String[0]);
    }

    /**
     * Picks permissions from device level, target SDK and legacy storage mode. Device 13+ and
     * target 13+ gives READ_MEDIA_IMAGES alone. Device 13+ with target 29 and scoped storage gives
     * READ_MEDIA_IMAGES plus READ_EXTERNAL_STORAGE; with target 28, WRITE_EXTERNAL_STORAGE is
     * added too. Device 10 to 12 with target 10+ and no legacy mode gives READ alone; everything
     * else gives READ plus WRITE.
     */
    public static Collection<String> getReadMediaImagesPermissionList() {
        final List<String> list = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
                AndroidX.getTargetSDK() >= Build.VERSION_CODES.TIRAMISU) {
            list.add(Manifest.permission.READ_MEDIA_IMAGES);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
                AndroidX.getTargetSDK() < Build.VERSION_CODES.TIRAMISU) {
            list.add(Manifest.permission.READ_MEDIA_IMAGES);
            list.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            // Under scoped storage (not legacy, target Q+) the write permission is left out and
            // the two read entries are returned as they are.
            if (!Environment.isExternalStorageLegacy() && AndroidX.getTargetSDK() >= Build.VERSION_CODES.Q) {
                return list;
            }
            list.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q &&
                !Environment.isExternalStorageLegacy() &&
                AndroidX.getTargetSDK() >= Build.VERSION_CODES.Q) {
            list.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        } else {
            list.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            list.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        return list;
    }

    /**
     * Calls the group lookup for every group name found by reflection and stores each result under
     * a new PermissionGroup, converting names with Permission::new through ListX.map. On S+ the
     * entries arrive later from pool threads, so the map may still be incomplete when this method
     * returns.
     */
    public static void setGroupOfPlatformPermission(final Map<PermissionGroup, List<Permission>> groupListMap) {
        getPermissionListByManifest(ManifestType.PERMISSION_GROUP)
                .forEach(group -> getPlatformPermissionsForGroup(group, strings -> groupListMap.put(new PermissionGroup(group), ListX.map(strings, Permission::new))));
    }

    /**
     * Builds the reverse map, permission to group, from the same per-group lookups. On S+ the puts
     * run asynchronously on separate pool threads.
     */
    public static void setPlatformPermissionsForGroup(final Map<Permission, PermissionGroup> permissionMap) {
        getPermissionListByManifest(ManifestType.PERMISSION_GROUP)
                .forEach(group -> getPlatformPermissionsForGroup(group, strings -> {
                    for (final String permission : strings) {
                        // A permission listed under several groups keeps only the group written
                        // last; on S+ which write comes last depends on callback timing.
                        permissionMap.put(new Permission(permission), new PermissionGroup(group));
                    }
                }));
    }
}
