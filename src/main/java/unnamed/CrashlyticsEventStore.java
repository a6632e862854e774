package unnamed;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.NavigableSet;
import java.util.TreeSet;
import java.util.concurrent.atomic.AtomicInteger;

public final class CrashlyticsEventStore {
    public static final Charset UTF8_CHARSET = Charset.forName("UTF-8");
    public static final int MAX_COMPLETE_SESSIONS_COUNT;
    public static final EventSerializer EVENT_SERIALIZER;
    public static final FileComparator FILE_COMPARATOR;
    public static final PrefixFilenameFilter SESSION_DIR_FILTER;
    public final AtomicInteger eventCounter = new AtomicInteger(0);
    public final ChannelSet fileStore;
    public final com.google.firebase.crashlytics.internal.settings.a settingsProvider;
    public final SessionIdStore reportStore;

    static {
        MAX_COMPLETE_SESSIONS_COUNT = 15;
        EVENT_SERIALIZER = new EventSerializer();
        FILE_COMPARATOR = new FileComparator(3);
        SESSION_DIR_FILTER = new PrefixFilenameFilter(2);
    }

    public CrashlyticsEventStore(ChannelSet channelSet, com.google.firebase.crashlytics.internal.settings.a a, SessionIdStore sessionIdStore) {
        this.fileStore = channelSet;
        this.settingsProvider = a;
        this.reportStore = sessionIdStore;
    }

    public static void deleteFiles(List files) {
        for (File file : (List<File>) files) {
            file.delete();
        }
    }

    public static String readFile(File file) throws IOException {
        byte[] byArray = new byte[8192];
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        try (FileInputStream inputStream = new FileInputStream(file)) {
            while (true) {
                int n = inputStream.read(byArray);
                if (n <= 0) {
                    return new String(byteArrayOutputStream.toByteArray(), UTF8_CHARSET);
                }
                byteArrayOutputStream.write(byArray, 0, n);
            }
        }
    }

    public static void writeFile(File file, String string) throws IOException {
        try (OutputStreamWriter writer = new OutputStreamWriter(new FileOutputStream(file), UTF8_CHARSET)) {
            writer.write(string);
        }
    }

    public final ArrayList listAllFiles() {
        ArrayList arrayList = new ArrayList<>();
        ChannelSet fileStore = this.fileStore;
        arrayList.addAll(ChannelSet.toList(((File) fileStore.priorityDir).listFiles()));
        arrayList.addAll(ChannelSet.toList(((File) fileStore.nativeDir).listFiles()));
        FileComparator fileComparator = FILE_COMPARATOR;
        Collections.sort(arrayList, fileComparator);
        List list = ChannelSet.toList(((File) fileStore.reportsDir).listFiles());
        Collections.sort(list, fileComparator);
        arrayList.addAll(list);
        return arrayList;
    }

    public final NavigableSet listSessionIds() {
        return new TreeSet<>(ChannelSet.toList(((File) fileStore.sessionsDir).list())).descendingSet();
    }

    public final void persistEvent(EventRecord event, String sessionId, boolean suffixed) {
        ChannelSet channelSet = this.fileStore;
        int maxEvents = this.settingsProvider.b().a.b;
        EVENT_SERIALIZER.getClass();
        String json = EventSerializer.JSON_ENCODER.encode(event);
        Object[] args = new Object[1];
        int eventNumber = this.eventCounter.getAndIncrement();
        Locale locale = Locale.US;
        args[0] = eventNumber;
        String fileName = HashUtils2.concat("event", String.format(locale, "%010d", args), suffixed ? "_" : "");
        try {
            writeFile(channelSet.sessionFile(sessionId, fileName), json);
        } catch (IOException iOException) {
            Log.w("FirebaseCrashlytics", "Could not persist event for session " + sessionId, iOException);
        }
        PrefixFilenameFilter filter = new PrefixFilenameFilter(3);
        channelSet.getClass();
        File sessionDir = new File((File) channelSet.sessionsDir, sessionId);
        sessionDir.mkdirs();
        List list = ChannelSet.toList(sessionDir.listFiles(filter));
        Collections.sort(list, new FileComparator(4));
        int size = list.size();
        // drop the oldest events beyond the configured limit
        for (File file : (List<File>) list) {
            if (size <= maxEvents) {
                break;
            }
            ChannelSet.deleteRecursively(file);
            size--;
        }
    }
}
