/*
 * One class implements several single-method interfaces, and the kind fixed at construction picks
 * which branch each method takes, so a given kind may matter to only some methods. The
 * FactoryContext constructor ignores its argument and uses kind 25, which falls to the default
 * branch of a, apply and k. The static throw helpers build exception messages from their arguments
 * and never return. b returns its input unchanged, and i and j do not read kind.
 */
package unnamed;

import com.evvitia.lib_util.util.logs.RfLogger;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.google.crypto.tink.proto.OutputPrefixType;
import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.concurrent.UiExecutor;
import com.google.firebase.sessions.EventType;
import com.evvitia.roboform.App;
import com.evvitia.roboform.AppCompanion;
import com.evvitia.roboform.util.statistics.AnalyticsSender;

import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.util.ArrayDeque;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.concurrent.ScheduledExecutorService;

import javax.net.ssl.SSLPeerUnverifiedException;

import kotlin.KotlinNothingValueException;


public final class MultiRoleHandler2 implements fu4, gu4, kw4, ci7, p11, qd5, l22, lw4 {

    public final int kind;
    public MultiRoleHandler2(int kind) {
        this.kind = kind;
    }
    public MultiRoleHandler2(FactoryContext context) {
        this(25);
    }

    public static void throwNothing() {
        throw new KotlinNothingValueException();
    }

    public static void throwCertMismatch(Object o1, Object o2) throws SSLPeerUnverifiedException {
        throw new SSLPeerUnverifiedException("Certificate for <" + o1 + "> doesn't match any of the subject alternative names: " + o2);
    }

    public static void throwIllegalState(Object o1, String prefix) {
        // The message is the prefix followed by the string form of o1, so "bad: " and 7 give "bad:
        // 7".
        String s = new StringBuilder(prefix).append(o1).toString();
        throw new IllegalStateException(new StringBuilder(s).toString());
    }

    public static void throwSecurity(String prefix, Object postfix, Throwable cause) {
        String s = new StringBuilder(prefix).append(postfix).toString();
        throw new SecurityException(s, cause);
    }
    
    @Override
    public Object a(){
        // Each call returns a new empty collection. Every kind outside 0 to 3, including 25,
        // yields a ConcurrentSkipListMap.
        switch (kind) {
            case 0: return new TreeMap();
            case 1: return new TreeSet();
            case 2: return new ConcurrentHashMap();
            case 3: return new ArrayDeque();
            default: return new ConcurrentSkipListMap();
        }
    }

    @Override
    public Object apply(Object o) {
        // Both branches return the UTF-8 bytes of a string rendering of the input. Only the
        // default branch logs, and it always logs SESSION_START whatever the event holds.
        switch (kind){
            case 12:{
                final od1 report = (od1) o;
                qn1.b.getClass();
                return qd1.a.q(report).getBytes(Charset.forName("UTF-8"));
            }
            default:{
                final vi6 sessionEvent = (vi6) o;
                String qSessionString = wi6.b.q(sessionEvent);
                qSessionString.getClass();
                sessionEvent.getClass();
                EventType eventType = EventType.SESSION_START;
                Log.d("FirebaseSessions", "Session Event Type: SESSION_START");
                byte[] bytes = qSessionString.getBytes(kotlin.text.Charsets.UTF_8);
                bytes.getClass();
                return bytes;
            }
        }
    }

    @Override
    public float b(float f) {
        return f;
    }

    @Override
    public void e(){
        int kind = this.kind;
    }

    @Override
    public Object i(kma value) throws GeneralSecurityException {
        fg5 key = ((e04) value).a;
        e04.d(key);
        Integer num = key.l0;
        gu1 primitive = (gu1) au3.d.a(key.b, gu1.class).a(key.X);

        OutputPrefixType outputPrefixType = key.Z;
        byte[] bArr;
        // The prefix bytes depend on the ordinal: 3 ignores key.l0, 1 passes it to i05.b, and 2
        // and 4 pass it to i05.a. Ordinal 0 and anything above 4 throw a GeneralSecurityException,
        // so no nz3 is built.
        switch (outputPrefixType.ordinal()) {
            case 3:
                bArr = i05.a.b();
                break;
            case 2:
            case 4:
                bArr = i05.a(num).b();
                break;
            case 1:
                bArr = i05.b(num).b();
                break;
            default:
                throw new GeneralSecurityException("unknown output prefix type " + outputPrefixType.b());
        }
        return new nz3(primitive, outputPrefixType, bArr);
    }

    @Override
    public void j(n87 task) {
        task.getClass();
        // Double-checked creation: the unlocked check skips locking once an instance exists, and
        // the check inside the lock stops two racing threads from each constructing one.
        if (AnalyticsSender.instance == null) {
            synchronized (AnalyticsSender.class) {
                if (AnalyticsSender.instance == null) {
                    AppCompanion appCompanion = App.companion;
                    Context context = App.appContext;
                    // Falls back to the context provider when the application context is not yet
                    // set.
                    if (context == null) {
                        kotlin.Lazy lazyContext = dev.tornelor.common.contextprovider.a.a_2;
                        context = dev.tornelor.common.contextprovider.a.b();
                    }
                    AnalyticsSender.instance = new AnalyticsSender(context);
                }
            }
        }
        AnalyticsSender analyticsSender = AnalyticsSender.instance;
        if (analyticsSender == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mInstance");
            throw null;
        }
        // Each call sends one event whose bundle maps "user_choice" to "success_rate", with the
        // event name read from a string resource through the sender's context.
        Bundle b = TypeBuilder.bundleOf("user_choice", "success_rate");
        String string = analyticsSender.context.getString(StringIds.enjoy_dialog_sequence);
        string.getClass();
        analyticsSender.sendEvent(b, string);
    }

    @Override
    public Object k(ep2 container) {
        switch (kind){
            case 15: {
                // Kind 15 pairs the container's set for t00 with a w23 singleton, which is created
                // lazily with the same double-checked pattern.
                Set libraryVersionsFromContext = container.b(ei5.a(t00.class));
                w23 instance = w23.X;
                if(instance == null){
                    synchronized (w23.class){
                        instance = w23.X;
                        if(instance == null){
                            instance = new w23(0);
                            w23.X = instance;
                        }
                    }
                }
                return new ir1(libraryVersionsFromContext, instance);
            }
            // Kinds 26, 27 and 28 read different ExecutorsRegistrar suppliers. Every other kind,
            // 25 included, returns the shared UI executor.
            case 26: return (ScheduledExecutorService) ExecutorsRegistrar.a.get();
            case 27: return (ScheduledExecutorService) ExecutorsRegistrar.c.get();
            case 28: return (ScheduledExecutorService) ExecutorsRegistrar.b.get();
            default: {
                fx3 backgroundExecutor = ExecutorsRegistrar.a;
                return UiExecutor.INSTANCE;
            }
        }
    }
}
