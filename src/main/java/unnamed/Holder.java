/*
 * One multipurpose class. The int kind is fixed at construction, either by a constant or by an
 * argument, and it decides what the four untyped slots first to fourth hold and which methods make
 * sense. Each method casts the slots to the types its kind's constructor stored, so calling a
 * method meant for another kind can fail with a ClassCastException or a null dereference. The
 * roles include an Ed25519 key and signer (the byte[] constructor, then doSign), a TOTP code
 * generator, AEAD and HMAC parameter builders, a socket-backed duplex stream, cached permission
 * checks, split APK version and signature checks, camera autofocus, pager accessibility actions, a
 * bitmap pool capped at 120 and a topological sort. Several methods fill a slot lazily on first
 * use and reuse it afterwards. Locking is per instance: the accessibility-node methods synchronize
 * on this, while the bitmap queues and the pending-removal map lock on objects held in slots.
 */
package unnamed;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import kotlin.text.StringsKt;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.AssetManager;
import android.content.res.XmlResourceParser;
import android.graphics.Typeface;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.autofill.AutofillId;
import android.view.autofill.AutofillManager;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.play.core.splitinstall.internal.zzbl;
import com.google.crypto.tink.config.internal.TinkFipsUtil$AlgorithmFipsCompatibility;
import com.evvitia.lib_util.totp.googleauthmigration.Base163264;
import com.evvitia.lib_util.totp.googleauthmigration.TotpParameters;
import com.evvitia.roboform.restriction.RestrictionManager;
import com.warrenstrange.googleauth.HmacHashFunction;
import com.warrenstrange.googleauth.KeyRepresentation;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.MessageDigest;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.PriorityQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.text.Regex;
import kotlin.text.RegexOption;

import kotlinx.coroutines.CoroutineScope;

import org.xmlpull.v1.XmlPullParserException;

/**
 * The class implements four interfaces at once, and only some kinds can meet each contract. For
 * example, getSource, getSink and cancel need the socket kind 9, and get needs slots that hold
 * providers.
 */
public final class Holder implements Cancelable, DuplexStream, Provider, Factory {
	/**
	 * Created lazily by getInstance on first call and then returned on every later call.
	 */
	public static Holder instance;
	public static final SharedLock lock = new SharedLock();
	/**
	 * Selects the slot layout. It is read only by get and toString to choose a branch, and by the
	 * int constructor's switch.
	 */
	public final int kind;
	/**
	 * The meaning of first, second, third and fourth depends entirely on kind. Any slot a
	 * constructor does not set stays null until a method fills it.
	 */
	public Object first;
	public Object second;
	public Object third;
	public Object fourth;

	/**
	 * Sets only the kind and leaves all four slots null.
	 */
	public Holder(int i, boolean z) {
		this.kind = i;
	}

	/**
	 * Kind 21 keeps the scope in first and the block in second, a channel in third and a KindState
	 * in fourth.
	 */
	public Holder(CoroutineScope scope, ElementHandler elementHandler, ErrorHandler errorHandler, Block block) {
		kind = 21;
        this.first = scope;
        this.second = block;

        // The channel is created with Integer.MAX_VALUE as its first argument.
        this.third = Channels.create(Integer.MAX_VALUE, 6, null);
        this.fourth = new KindState(5);

        // If the scope's context has no Job, no completion handler is registered, and completion
        // of the scope then triggers nothing here.
        Job job = (Job) scope.getCoroutineContext().get(JobKey.KEY);
        if (job != null) {
            job.invokeOnCompletion(new KindHandler(elementHandler, this, errorHandler, 18));
        }
	}

	/**
	 * Kind 17 builds a lookup over emoji metadata held in a flatbuffer. fourth keeps the typeface
	 * and first keeps the list. second becomes a char array with two slots per entry, and third
	 * becomes the root of a trie keyed by code point sequences.
	 */
	public Holder(Typeface typeface, MetadataList metadataList) {
		kind = 17;
        this.fourth = typeface;
        this.first = metadataList;
        this.third = new EmojiTrieNode(1024);

        // Length of the metadata vector in the flatbuffer table
        int listOffset = metadataList.offset(6);
        int metadataListCount;
        if (listOffset != 0) {
            // offset returns 0 when the field is absent, and the count then becomes 0. Otherwise
            // the int stored at the field is a relative jump to the vector, whose first int is its
            // length. For example, a field at 40 holding 12 puts the vector at 52, and the int at
            // 52 is the entry count.
            int vectorPosition = listOffset + metadataList.position;
            int vectorStart = ((ByteBuffer) metadataList.buffer).getInt(vectorPosition) + vectorPosition;
            metadataListCount = ((ByteBuffer) metadataList.buffer).getInt(vectorStart);
        } else {
            metadataListCount = 0;
        }
        // Two chars per entry leave room for a surrogate pair. A code point in the Basic
        // Multilingual Plane fills only the first char, and the second stays zero.
        this.second = new char[metadataListCount * 2];

        // Re-reads the same vector length, so charMapSize always equals metadataListCount, and the
        // loop index never goes past the array sized above.
        int listOffset2 = metadataList.offset(6);
        int charMapSize;
        if (listOffset2 != 0) {
            int vectorPosition = listOffset2 + metadataList.position;
            int vectorStart = ((ByteBuffer) metadataList.buffer).getInt(vectorPosition) + vectorPosition;
            charMapSize = ((ByteBuffer) metadataList.buffer).getInt(vectorStart);
        } else {
            charMapSize = 0;
        }
        for (int i = 0; i < charMapSize; i++) {
            EmojiMetadata item = new EmojiMetadata(this, i);
            MetadataItem entry = item.getEntry();
            int codepointOffset = entry.offset(4);
            // Writes entry i's code point at offset i * 2. An entry without the field at offset 4
            // stores code point 0.
            Character.toChars(codepointOffset != 0 ? ((ByteBuffer) entry.buffer).getInt(codepointOffset + entry.position) : 0, (char[]) second, i * 2);

            MetadataItem entry2 = item.getEntry();
            int rangesOffset = entry2.offset(16);
            int numRanges;
            if (rangesOffset != 0) {
                int vectorPosition = rangesOffset + entry2.position;
                int vectorStart = ((ByteBuffer) entry2.buffer).getInt(vectorPosition) + vectorPosition;
                numRanges = ((ByteBuffer) entry2.buffer).getInt(vectorStart);
            } else {
                numRanges = 0;
            }
            // Each entry must list at least one code point in its vector at field offset 16. If it
            // does not, construction fails here, before the trie sees the entry.
            Util.checkArgument(
                    numRanges > 0,
                    "invalid metadata codepoint length");
            EmojiTrieNode root = (EmojiTrieNode) third;
            MetadataItem entry3 = item.getEntry();
            int rangesOffset2 = entry3.offset(16);
            int codepointsLength;
            if (rangesOffset2 != 0) {
                int vectorPosition = rangesOffset2 + entry3.position;
                int vectorStart = ((ByteBuffer) entry3.buffer).getInt(vectorPosition) + vectorPosition;
                codepointsLength = ((ByteBuffer) entry3.buffer).getInt(vectorStart);
            } else {
                codepointsLength = 0;
            }
            // The entry is inserted over indices 0 to length minus 1 of its sequence. For example,
            // an entry with 3 code points is stored with put(item, 0, 2).
            root.put(item, 0, codepointsLength - 1);
        }
	}

	/**
	 * Kind 29 supports split checks. third holds the parser box that verifyVersionCodes fills, and
	 * fourth caches the app's PackageInfo, which starts null and is loaded on first use.
	 */
	public Holder(Context context, SplitConfig splitConfig) {
		kind = 29;
		ValueBox parserBox = new ValueBox();
		this.first = splitConfig;
		this.second = context;
        this.third = parserBox;
	}

	/**
	 * Kind 23 tracks pending removals. third is the lock object, and fourth maps each item to its
	 * posted Runnable. A LinkedHashMap keeps insertion order.
	 */
	public Holder(HandlerHolder handlerHolder, Listener listener) {
		kind = 23;
		this.first = handlerHolder;
		this.second = listener;
        this.third = new Object();
        this.fourth = new LinkedHashMap<>();
	}

	/**
	 * Kind 16 tracks accessibility nodes. first turns a node into a stored value, second disposes
	 * of a stored value, and third and fourth hold the current values.
	 */
	public Holder(UnaryCallback factory, UnaryCallback releaser) {
		kind = 16;
		this.first = factory;
		this.second = releaser;
	}

	/**
	 * Generic constructor: the caller chooses the kind and fills all four slots, so it alone must
	 * keep the slots consistent with what that kind's methods cast them to.
	 */
	public Holder(Object o1, Object o2, Object o3, Object o4, int i) {
		kind = i;
		this.first = o1;
		this.second = o2;
		this.third = o3;
        this.fourth = o4;
	}

	/**
	 * Kind 11 derives an Ed25519 signing key from a 32-byte seed. A seed of any other length is
	 * rejected before any hashing happens.
	 */
	public Holder(byte[] privateKeyValue) {
		kind = 11;
        byte[] emptyFirst = new byte[0];
        byte[] emptySecond = new byte[0];
		// Derivation runs only when this compatibility check passes. Otherwise construction fails,
		// and no slot gets key material.
		if (TinkFipsUtil$AlgorithmFipsCompatibility.ALGORITHM_NOT_FIPS.a()) {
			if (privateKeyValue.length != 32) {
                Exceptions.illegalArgument("Given private key's length is not 32");
				throw null;
			}

			// The SHA-512 digest of the seed is 64 bytes. The first half becomes the secret
			// scalar, and the second half is used later as the nonce prefix.
			MessageDigest sha512 = (MessageDigest) EngineFactory.MESSAGE_DIGEST.policy.getInstance("SHA-512");
			sha512.update(privateKeyValue, 0, 32);
			byte[] digest = sha512.digest();
			// Clamp the hashed private key
			digest[0] &= 248;
			// Clears bit 7 and sets bit 6 of the last scalar byte. For example, 0xA3 becomes 0x23
			// and then 0x63, and the line above turns 0xFF in byte 0 into 0xF8.
			digest[31] = (byte) ((byte) (digest[31] & Byte.MAX_VALUE) | 64);
            // first keeps the whole 64-byte digest. doSign reads the scalar from bytes 0 to 31 and
            // the prefix from bytes 32 to 63.
            this.first = digest;

			// The public key is the encoding of the clamped scalar times the base point. doSign
			// hashes these bytes into every signature.
			this.second = Util.scalarMultWithBase(digest).toBytes();
            this.third = emptyFirst;
            this.fourth = emptySecond;
        } else {
			Errors.fail("Can not use Ed25519 in FIPS-mode.");
			throw null;
        }
	}

	/**
	 * Kind 8 wires a small graph of cached providers and stores itself in first. The context
	 * provider is wrapped in caching before the pair factory uses it, so that factory shares one
	 * cached context.
	 */
	public Holder(ContextModule contextModule, ConfigModule configModule, KindFactory factory, HandlerHolder handlerHolder, ClockModule clockModule, LoggerModule loggerModule) {
		kind = 8;
		this.first = this;
		CachedFactory contextFactory = Providers.cached(new KindFactory(2, contextModule));
		this.second = Providers.cached(new PairFactory(28, factory, contextFactory));
        this.third = Providers.cached(new ValueBox(handlerHolder));
        this.fourth = Providers.cached(new EmptyFactory());
	}

	/**
	 * Kind 1 keeps the list in first and stores in fourth the element with the highest weight. On
	 * an empty list fourth stays null.
	 */
	public Holder(ArrayList arrayList, List list) {
		kind = 1;
		this.first = list;
        this.third = new SparseBooleanArray();
        this.second = new IndexSet(0);
		int size = list.size();

        WeightedItem hmac256 = null;
		int max2b = Integer.MIN_VALUE;
		for (int i = 0; i < size; i++) {
            WeightedItem candidate = (WeightedItem) list.get(i);
			int weight = candidate.weight;
			// The comparison is strict, so on a tie the earliest element wins. For example,
			// weights 3, 7, 7 select index 1.
			if (weight > max2b) {
                hmac256 = candidate;
                max2b = weight;
			}
		}
		this.fourth = hmac256;
	}

	/**
	 * A kind-only constructor whose switch prepares the slots for kinds 6 and 10. Every other
	 * kind, including the singleton's kind 0, gets just an empty ArrayDeque in fourth.
	 */
	public Holder(int i) {
		this.kind = i;
		switch (i) {
			case 6: {
				// Kind 6 is the bitmap pool. fourth is the lock for trimQueues, and the two queues
				// share one comparator, so they poll in the same order. The initial capacity of
				// 120 matches the limit trimQueues enforces.
				this.fourth = new Object();
				KindComparator comparator = new KindComparator(16);
				this.second = new PriorityQueue<>(120, comparator);
				this.first = new PriorityQueue<>(120, comparator);
				this.third = new ArrayList<>();
				return;
			}
			case 10:
				// Kind 10 supports topologicalVisit, which looks up each node's dependencies in
				// the DependencyMap held in second.
				this.first = new KindPool(10);
				this.second = new DependencyMap(0);
				this.third = new ArrayList<>();
				this.fourth = new HashSet<>();
				return;
			default:
				this.first = null;
				this.second = null;
				this.third = null;
				this.fourth = new ArrayDeque<>();
				return;
		}
	}

	/**
	 * Kind 7 keeps the text in first. The pattern, matched case-insensitively with ^ at every line
	 * start, finds a line such as "! Checksum: abc=" followed by a line break and captures the run
	 * of word, plus, slash and equals characters.
	 */
	public Holder(String str) {
		this.kind = 7;
		this.first = str;
		this.second = new Regex("^\\s*!\\s*checksum[\\s\\-:]+([\\w+/=]+).*\\r?\\n", ArrayUtils.toSet(new RegexOption[] {RegexOption.IGNORE_CASE, RegexOption.MULTILINE}));
		// Both derived values are computed lazily by KindInitializer variants 0 and 1 on first
		// access, then cached by the lazy wrapper.
		this.third = kotlin.LazyKt.lazy(new KindInitializer(this, 0));
		this.fourth = kotlin.LazyKt.lazy(new KindInitializer(this, 1));
	}

	/**
	 * Kind 9 wraps the socket as a duplex stream. The source and sink each take this holder, and
	 * second holds a shared AtomicInteger.
	 */
	public Holder(Socket socket) throws IOException {
		this.kind = 9;
		this.first = socket;
        this.second = new AtomicInteger();
        this.third = new SocketSource(this);
        this.fourth = new SocketSink(this);
	}

	/**
	 * Kind 3 binds a view to the system autofill service. Construction fails if the service is
	 * unavailable or the view has no autofill id, so a built instance always has both in third and
	 * fourth.
	 */
	public Holder(androidx.compose.ui.platform.c view, AutofillTree autofillTree) {
		kind = 3;
		this.first = view;
        this.second = autofillTree;

        AutofillManager systemService = view.getContext().getSystemService(AutofillManager.class);
        if (systemService == null) {
            Exceptions.illegalState("Autofill service could not be located.");
            throw null;
        }

        this.third = systemService;
		// Marks the view important for autofill before reading its id.
		view.setImportantForAutofill(1);

        AutofillId autofillId = view.getAutofillId();

        if (autofillId == null) {
            throw ExceptionFactory.nullValue("Required value was null.");
        }
        this.fourth = autofillId;
	}

	/**
	 * Kind 18 builds a popup menu anchored to the view. The menu is in first, the view in second
	 * and the popup helper in third.
	 */
	public Holder(MenuContext menuContext, View view) {
		kind = 18;
		int popupMenuStyle = AttrIds.popupMenuStyle;
        this.second = view;

        MenuBuilder menuBuilder = new MenuBuilder(menuContext);
        this.first = menuBuilder;
        // Menu callbacks go to a listener that holds this instance, so they can reach the menu and
        // the popup through the slots.
        menuBuilder.callback = new KindListener(1, this);

        MenuPopupHelper popupHelper = new MenuPopupHelper(menuContext, menuBuilder, view, false, popupMenuStyle, 0);
        this.third = popupHelper;
		popupHelper.dropDownGravity = 48;

        DismissListener dismissListener = new DismissListener();
        popupHelper.onDismissListener = dismissListener;
	}

	/**
	 * Kind 15 copies the four slots of the quad with casts. A quad whose slots hold other types
	 * fails here rather than later.
	 */
	public Holder(ObjectQuad quad) {
		kind = 15;
        this.first = (ProviderRef) quad.first;
        this.second = (ProviderRef) quad.second;
        this.third = (LazyRef) quad.third;
        this.fourth = (ProviderRef) quad.fourth;
	}

	/**
	 * Kind 24 prepares TOTP generation. second holds the parameters and third the quad. first
	 * becomes the secret as unpadded Base32, and fourth becomes the validated authenticator
	 * configuration.
	 */
	public Holder(TotpParameters input1, ObjectQuad input2) {
		kind = 24;
		this.second = input1;
		this.third = input2;

        AuthenticatorConfig hashFunction = new AuthenticatorConfig();
        this.fourth = hashFunction;
        int algorithmOrdinal = input1.algorithm.ordinal();
        HmacHashFunction hm;
        // Algorithm ordinals 1, 2 and 3 map to SHA1, SHA256 and SHA512. Any other ordinal falls
        // back to the default that a fresh configuration carries.
        if (algorithmOrdinal == 1) {
            hm = HmacHashFunction.HmacSHA1;
        } else if (algorithmOrdinal == 2) {
            hm = HmacHashFunction.HmacSHA256;
        } else if (algorithmOrdinal == 3) {
            hm = HmacHashFunction.HmacSHA512;
        } else {
            hm = (HmacHashFunction) hashFunction.hmacHashFunction;
        }

        // Digit ordinals 1 and 2 mean 6 and 8 digits. Any other ordinal takes the fresh
        // configuration's default, which the range checks below still test.
        int digitsOrdinal = input1.digits.ordinal();
        int digits;
        if (digitsOrdinal == 1) {
            digits = 6;
        } else if (digitsOrdinal == 2) {
            digits = 8;
        } else {
            digits = hashFunction.codeDigits;
        }

        // The secret is decoded to raw bytes and then re-encoded as Base32, because the generator
        // is configured below to read a Base32 key.
        byte[] secretBytes = SecretDecoder.decode(input1.secret);
        this.first = Base163264.encode(secretBytes, Base163264.BASE.BASE32);

		// Strip the base32 padding
		while (StringsKt.endsWith((String) this.first, "=", false)) {
			this.first = StringExtensions.removeSuffix((String) this.first, "=");
		}

        AuthenticatorConfig hashFunction2 = new AuthenticatorConfig();
        long stepSize = ((TotpParameters) this.second).period;
        // The period is in seconds and the configuration wants milliseconds, so a 30-second period
        // becomes 30000. A period of zero or less fails the check below.
        long timeStepMillis = TimeUnit.SECONDS.toMillis(stepSize);
        boolean timeStepGreaterThanZero = timeStepMillis > 0;

		if (timeStepGreaterThanZero) {
            hashFunction2.timeStepMillis = timeStepMillis;

			if (hm != null) {
                hashFunction2.hmacHashFunction = hm;

				hashFunction2.keyRepresentation = KeyRepresentation.BASE32;

				// The three checks together allow only 6, 7 or 8 digits. The first check catches
				// zero and negative values with its own message.
				if (digits <= 0) {
                    Exceptions.illegalArgument("Code digits must be positive.");
                    throw null;
				}

				if (digits < 6) {
                    Exceptions.illegalArgument("The minimum number of digits is 6.");
                    throw null;
				}

				if (digits > 8) {
                    Exceptions.illegalArgument("The maximum number of digits is 8.");
                    throw null;
				}

				hashFunction2.codeDigits = digits;

				// The modulus is ten to the digit count, so 6 digits give 1000000, and each code
				// is the generated value reduced into that range.
				hashFunction2.keyModulus = (int) Math.pow(10.0D, digits);
                this.fourth = hashFunction2;
			} else {
                Exceptions.illegalArgument("HMAC Hash Function cannot be null.");
                throw null;
			}
		} else {
            Exceptions.illegalArgument("Time step size must be positive.");
            throw null;
		}
	}

	/**
	 * Kind 26 keeps only the reference in first.
	 */
	public Holder(KindRef kindRef) {
		kind = 26;
		this.first = kindRef;
	}

	/**
	 * Kind 4 drives camera focus. The handler is bound to the calling thread's looper, so
	 * construction must run on a thread that has one. third holds the active focus controller
	 * after startAutoFocus.
	 */
	public Holder(Camera camera, FocusCallback focusCallback) {
		kind = 4;
		this.first = camera;
		this.second = focusCallback;
        this.fourth = new Handler(Looper.myLooper());
	}

	/**
	 * Kind 27 manages pager accessibility actions. first and second hold the forward and backward
	 * handlers that updatePagerActions attaches, and both refer back to this holder.
	 */
	public Holder(ViewPager2 pager) {
		kind = 27;
		this.fourth = pager;
        this.first = new KindRef(21, this);
        this.second = new KindListener(18, this);
	}

	/**
	 * Kind 22 keeps the two inputs in first and second and puts the default coroutine dispatcher
	 * in third.
	 */
	public Holder(RestrictionManager input, com.evvitia.roboform.AppComponent input2) {
		kind = 22;
		IoDispatcher io = DispatcherHolder.io;
		CoroutineDispatcher dispatcher = Dispatchers.getDefault();

        this.first = input;
        this.second = input2;
        this.third = dispatcher;
	}

	/**
	 * Synchronized, so concurrent first calls create only one kind-0 instance. Through the int
	 * constructor's default branch, that instance has an empty ArrayDeque in fourth.
	 */
	public static synchronized Holder getInstance() {
		if (Holder.instance == null) {
			Holder.instance = new Holder(0);
		}
		return Holder.instance;
	}

	/**
	 * Builder step for AEAD parameters. The slots read as key size, IV size, tag size and variant.
	 * The checks run in the order key, IV, variant, tag, so when several are missing, the first
	 * message reported follows that order.
	 */
	public AeadParameters createParameters() {
		Integer num = (Integer) this.first;
		if (num != null) {
			if ((Integer) second != null) {
				if ((AeadVariant) fourth != null) {
					if ((Integer) third != null) {
						return new AeadParameters(num, (Integer) second, (Integer) third, (AeadVariant) fourth);
					}
					Errors.fail("Tag size is not set");
					return null;
				}
				Errors.fail("Variant is not set");
				return null;
			}
			Errors.fail("IV size is not set");
			return null;
		}
		Errors.fail("Key size is not set");
		return null;
	}

	/**
	 * Builder step for HMAC parameters. The slots read as key size, tag size, hash type and
	 * variant. First every slot must be set, then the key must be at least 16 bytes, then the tag
	 * at least 10 bytes and no longer than the hash output.
	 */
	public HmacParameters validateAndBuild() throws GeneralSecurityException {
		Integer num = (Integer) this.first;
		HmacParameters parameters = null;
		if (num == null) {
            Errors.fail("key size is not set");
		} else if ((Integer) second == null) {
            Errors.fail("tag size is not set");
		} else if ((HashType) third == null) {
            Errors.fail("hash type is not set");
		} else if ((HmacVariant) fourth == null) {
            Errors.fail("variant is not set");
		} else if ((Integer) this.first < 16) {
			throw new InvalidAlgorithmParameterException(String.format("Invalid key size in bytes %d; must be at least 16 bytes", this.first));
		} else if ((Integer) second < 10) {
			throw new GeneralSecurityException(String.format("Invalid tag size in bytes %d; must be at least 10 bytes", second));
		} else {
			HashType hashType = (HashType) this.third;
			// The maximum tag length is the digest size. For example, a 33-byte tag with SHA256
			// throws, while 32 passes. Any hash type outside the five listed fails with no
			// parameters built.
			if (hashType == HashType.SHA1) {
				if ((Integer) second > 20) {
					throw new GeneralSecurityException(String.format("Invalid tag size in bytes %d; can be at most 20 bytes for SHA1", second));
				}
			} else if (hashType == HashType.SHA224) {
				if ((Integer) second > 28) {
					throw new GeneralSecurityException(String.format("Invalid tag size in bytes %d; can be at most 28 bytes for SHA224", second));
				}
			} else if (hashType == HashType.SHA256) {
				if ((Integer) second > 32) {
					throw new GeneralSecurityException(String.format("Invalid tag size in bytes %d; can be at most 32 bytes for SHA256", second));
				}
			} else if (hashType == HashType.SHA384) {
				if ((Integer) second > 48) {
					throw new GeneralSecurityException(String.format("Invalid tag size in bytes %d; can be at most 48 bytes for SHA384", second));
				}
			} else if (hashType == HashType.SHA512) {
				if ((Integer) second > 64) {
					throw new GeneralSecurityException(String.format("Invalid tag size in bytes %d; can be at most 64 bytes for SHA512", second));
				}
			} else {
				Errors.fail("unknown hash type; must be SHA256, SHA384 or SHA512");
                return parameters;
			}
            HmacParameters built = new HmacParameters((Integer) this.first, (Integer) second, (HmacVariant) this.fourth, (HashType) this.third);
			return built;
		}
		return parameters;
	}

	/**
	 * Produces the current code for the clock in third, using the configuration in fourth and the
	 * Base32 secret in first, formatted in groups of three digits separated by spaces.
	 */
	public String getFormattedCode() {
		long now = ((TimeSource) third).now();

        DecimalFormatSymbols symbols = new DecimalFormatSymbols();
		symbols.setGroupingSeparator(' ');

        AuthenticatorConfig config;
		// The pattern repeats "0" digits minus 3 times, followed by a ",000" group. Zeros in a
		// DecimalFormat pattern force leading zeros, and the comma sets groups of three that print
		// with the space symbol, so a six-digit code of 42 shows as "000 042".
		String result = new DecimalFormat(Strings.join(StringsKt.repeat("0", (config = (AuthenticatorConfig) fourth).codeDigits - 3), ",000"), symbols)
				.format(Integer.valueOf(new TotpGenerator(config).calculateCode(now, (String) this.first)));

		return result;
	}

	/**
	 * Computes fling velocity per dimension at a given play time. The vector is created once from
	 * initialValue's shape, stored in third and overwritten in place on each call, so callers get
	 * the same instance back every time and must copy it to keep a value.
	 */
	public AnimVector getVelocity(long playTimeNanos, AnimVector initialValue, AnimVector initialVelocity) {
		if ((AnimVector) this.third == null) {
			this.third = initialValue.newInstance();
		}
		AnimVector velocityVector = (AnimVector) this.third;
		if (velocityVector == null) {
			kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("velocityVector");
			throw null;
		}

		int size = velocityVector.getSize();
		int i = 0;
		AnimVector current;
		while (true) {
			current = (AnimVector) this.third;
			if (i >= size) {
				break;
			}
			if (current == null) {
				kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("velocityVector");
				throw null;
			}
			KindRef calculatorRef = (KindRef) this.first;
			float velocity = initialVelocity.get(i);
			// Play time arrives in nanoseconds and the fling data is in milliseconds. For example,
			// 150000000 ns becomes 150 ms.
			long msTime = playTimeNanos / 1000000L;
			FlingInfo info = ((FlingCalculator) calculatorRef.target).flingInfo(velocity);
			long durationMs = info.duration;
			// The fraction is elapsed time over the fling duration, so 150 ms of 300 ms reads the
			// spline at 0.5. A zero duration reads the spline at 1.0.
			float coefficient = Splines.interpolate(durationMs > 0L ? (float) msTime / durationMs : 1.0F).velocityCoefficient;
			// Distance over duration in milliseconds gives units per millisecond, and multiplying
			// by 1000 gives units per second. The sign follows the initial velocity's direction.
			current.set(i, Math.signum(info.initialVelocity) * coefficient * info.distance / durationMs * 1000.0F);
			i++;
		}
		if (current == null) {
			kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("velocityVector");
			throw null;
		}
		return current;
	}

	/**
	 * The result is cached in third after the first call, so later calls neither ask the context
	 * again nor see a permission change. 0 is PackageManager.PERMISSION_GRANTED, and level 3 is
	 * Log.DEBUG.
	 */
	public boolean hasNetworkStatePermission(Context context) {
		if ((Boolean) this.third == null) {
            this.third = context.checkCallingOrSelfPermission("android.permission.ACCESS_NETWORK_STATE") == 0;
		}
		if (!(Boolean) this.third && Log.isLoggable("FirebaseMessaging", 3)) {
            Log.d("FirebaseMessaging",
                    "Missing Permission: android.permission.ACCESS_NETWORK_STATE this should normally be included by the manifest merger, but may needed to be manually added to your manifest");
		}
		return (Boolean) this.third;
	}

	/**
	 * Same caching pattern as the network check, but with second as the cache, so on this kind
	 * second and third must stay free for the two flags.
	 */
	public boolean hasWakeLockPermission(Context context) {
		if ((Boolean) this.second == null) {
			this.second = context.checkCallingOrSelfPermission("android.permission.WAKE_LOCK") == 0;
		}
		if (!(Boolean) this.second && Log.isLoggable("FirebaseMessaging", 3)) {
			Log.d("FirebaseMessaging",
					"Missing Permission: android.permission.WAKE_LOCK this should normally be included by the manifest merger, but may needed to be manually added to your manifest");
		}
		return (Boolean) this.second;
	}

	// Ed25519 signature of the data: R || S
	public byte[] doSign(byte[] data) {

		// Needs the kind 11 layout: first holds the 64-byte hashed key and second the 32-byte
		// public key. The result is 64 bytes, the point R followed by the scalar S.
		byte[] r1Part = (byte[]) this.second;
		byte[] priv = (byte[]) this.first;

		byte[] copyOfWholeArray = Arrays.copyOfRange(data, 0, data.length);
		byte[][] parts = new byte[2][];

		// The nonce comes from hashing the key's second half with the message, so it is
		// deterministic: signing the same message twice gives the same signature.
		MessageDigest digest = (MessageDigest) EngineFactory.MESSAGE_DIGEST.policy.getInstance("SHA-512");
		digest.update(priv, 32, 32);
		digest.update(copyOfWholeArray);
		byte[] nonce = digest.digest();
		Util.reduce(nonce);
		// R is the encoding of nonce times the base point, trimmed to 32 bytes. It becomes the
		// first half of the signature and feeds the second hash.
		byte[] r = Arrays.copyOfRange(Util.scalarMultWithBase(nonce).toBytes(), 0, 32);

		// The hash must run over R, then the public key, then the message, in that order. Any
		// other order yields a scalar that verifiers will not reproduce.
		digest.reset();
		digest.update(r);
		digest.update(r1Part);
		digest.update(copyOfWholeArray);
		byte[] res = digest.digest();
        Util.reduce(res);

        // S = (hram * a + nonce) mod L, using 21-bit limbs
        long h0 = Util.load3(0, res) & 0x1fffffL;
        // Limb i starts at bit 21 times i. Limb 1 starts at bit 21, which is byte 2 shifted right
        // by 5, and limb 3 starts at bit 63, which is byte 7 shifted right by 7. The last limb
        // keeps all remaining high bits, with no mask.
        long h1 = Util.load4(2, res) >> 5 & 0x1fffffL;
        long h2 = Util.load3(5, res) >> 2 & 0x1fffffL;
        long h3 = Util.load4(7, res) >> 7 & 0x1fffffL;
        long h4 = Util.load4(10, res) >> 4 & 0x1fffffL;
        long h5 = Util.load3(13, res) >> 1 & 0x1fffffL;
        long h6 = Util.load4(15, res) >> 6 & 0x1fffffL;
        long h7 = Util.load3(18, res) >> 3 & 0x1fffffL;
        long h8 = Util.load3(21, res) & 0x1fffffL;
        long h9 = Util.load4(23, res) >> 5 & 0x1fffffL;
        long h10 = Util.load3(26, res) >> 2 & 0x1fffffL;
        long h11 = Util.load4(28, res) >> 7;

        long s0 = Util.load3(0, priv) & 0x1fffffL;
        long s1 = Util.load4(2, priv) >> 5 & 0x1fffffL;
        long s2 = Util.load3(5, priv) >> 2 & 0x1fffffL;
        long s3 = Util.load4(7, priv) >> 7 & 0x1fffffL;
        long s4 = Util.load4(10, priv) >> 4 & 0x1fffffL;
        long s5 = Util.load3(13, priv) >> 1 & 0x1fffffL;
        long s6 = Util.load4(15, priv) >> 6 & 0x1fffffL;
        long s7 = Util.load3(18, priv) >> 3 & 0x1fffffL;
        long s8 = Util.load3(21, priv) & 0x1fffffL;
        long s9 = Util.load4(23, priv) >> 5 & 0x1fffffL;
        long s10 = Util.load3(26, priv) >> 2 & 0x1fffffL;
        long s11 = Util.load4(28, priv) >> 7;

        long h_n0 = Util.load3(0, nonce) & 0x1fffffL;
        long h_n1 = Util.load4(2, nonce) >> 5 & 0x1fffffL;
        long h_n2 = Util.load3(5, nonce) >> 2 & 0x1fffffL;
        long h_n3 = Util.load4(7, nonce) >> 7 & 0x1fffffL;
        long h_n4 = Util.load4(10, nonce) >> 4 & 0x1fffffL;
        long h_n5 = Util.load3(13, nonce) >> 1 & 0x1fffffL;
        long h_n6 = Util.load4(15, nonce) >> 6 & 0x1fffffL;
        long h_n7 = Util.load3(18, nonce) >> 3 & 0x1fffffL;
        long h_n8 = Util.load3(21, nonce) & 0x1fffffL;
        long h_n9 = Util.load4(23, nonce) >> 5 & 0x1fffffL;
        long h_n10 = Util.load3(26, nonce) >> 2 & 0x1fffffL;
        long h_n11 = Util.load4(28, nonce) >> 7;

        // Schoolbook multiplication of the 12 hash limbs by the 12 key limbs gives 23 column sums,
        // limb36 to limb58. The nonce limbs are added into the first 12 columns, so this computes
        // the product plus the nonce before any carrying.
        long limb36 = h0 * s0 + h_n0;
        long limb37 = h1 * s0 + (h0 * s1 + h_n1);
        long limb38 = h2 * s0 + (h1 * s1 + (h0 * s2 + h_n2));
        long limb39 = h3 * s0 + (h2 * s1 + (h1 * s2 + (h0 * s3 + h_n3)));
        long limb40 = h4 * s0 + (h3 * s1 + (h2 * s2 + (h1 * s3 + (h0 * s4 + h_n4))));
        long limb41 = h5 * s0 + (h4 * s1 + (h3 * s2 + (h2 * s3 + (h1 * s4 + (h0 * s5 + h_n5)))));
        long limb42 = h6 * s0 + (h5 * s1 + (h4 * s2 + (h3 * s3 + (h2 * s4 + (h1 * s5 + (h0 * s6 + h_n6))))));
        long limb43 = h7 * s0
                + (h6 * s1 + (h5 * s2 + (h4 * s3 + (h3 * s4 + (h2 * s5 + (h1 * s6 + (h0 * s7 + h_n7)))))));
        long limb44 = h8 * s0 + (h7 * s1
                + (h6 * s2 + (h5 * s3 + (h4 * s4 + (h3 * s5 + (h2 * s6 + (h1 * s7 + (h0 * s8 + h_n8))))))));
        long limb45 = h9 * s0 + (h8 * s1 + (h7 * s2
                + (h6 * s3 + (h5 * s4 + (h4 * s5 + (h3 * s6 + (h2 * s7 + (h1 * s8 + (h0 * s9 + h_n9)))))))));
        long limb46 = h10 * s0 + (h9 * s1 + (h8 * s2 + (h7 * s3
                + (h6 * s4 + (h5 * s5 + (h4 * s6 + (h3 * s7 + (h2 * s8 + (h1 * s9 + (h0 * s10 + h_n10))))))))));
        long limb47 = s0 * h11 + (h10 * s1 + (h9 * s2 + (h8 * s3 + (h7 * s4
                + (h6 * s5 + (h5 * s6 + (h4 * s7 + (h3 * s8 + (h2 * s9 + (h1 * s10 + (h0 * s11 + h_n11)))))))))));
        long limb48 = s1 * h11 + (h10 * s2 + (h9 * s3
                + (h8 * s4 + (h7 * s5 + (h6 * s6 + (h5 * s7 + (h4 * s8 + (h3 * s9 + (h2 * s10 + h1 * s11)))))))));
        long limb49 = s2 * h11 + (h10 * s3
                + (h9 * s4 + (h8 * s5 + (h7 * s6 + (h6 * s7 + (h5 * s8 + (h4 * s9 + (h3 * s10 + h2 * s11))))))));
        long limb50 = s3 * h11
                + (h10 * s4 + (h9 * s5 + (h8 * s6 + (h7 * s7 + (h6 * s8 + (h5 * s9 + (h4 * s10 + h3 * s11)))))));
        long limb51 = s4 * h11 + (h10 * s5 + (h9 * s6 + (h8 * s7 + (h7 * s8 + (h6 * s9 + (h5 * s10 + h4 * s11))))));
        long limb52 = s5 * h11 + (h10 * s6 + (h9 * s7 + (h8 * s8 + (h7 * s9 + (h6 * s10 + h5 * s11)))));
        long limb53 = s6 * h11 + (h10 * s7 + (h9 * s8 + (h8 * s9 + (h7 * s10 + h6 * s11))));
        long limb54 = s7 * h11 + (h10 * s8 + (h9 * s9 + (h8 * s10 + h7 * s11)));
        long limb55 = s8 * h11 + (h10 * s9 + (h9 * s10 + h8 * s11));
        long limb56 = s9 * h11 + (h10 * s10 + h9 * s11);
        long limb57 = s10 * h11 + h10 * s11;
        long limb58 = h11 * s11;

        // Carry and reduce modulo the group order
        long carry59 = limb36 + 1048576L >> 21;
        // Adding 2^20 before the shift rounds the carry to nearest, which keeps each limb signed
        // and within about ±2^20. For example, a column of 3 * 2^21 + 5 carries 3 and keeps 5,
        // while 3 * 2^21 - 5 also carries 3 and keeps -5.
        long limb60 = limb37 + carry59;
        long limb61 = limb36 - (carry59 << 21);
        long carry62 = limb38 + 1048576L >> 21;
        long limb63 = limb39 + carry62;
        long limb64 = limb38 - (carry62 << 21);
        long carry65 = limb40 + 1048576L >> 21;
        long limb66 = limb41 + carry65;
        long limb67 = limb40 - (carry65 << 21);
        long carry68 = limb42 + 1048576L >> 21;
        long limb69 = limb43 + carry68;
        long limb70 = limb42 - (carry68 << 21);
        long carry71 = limb44 + 1048576L >> 21;
        long limb72 = limb45 + carry71;
        long limb73 = limb44 - (carry71 << 21);
        long carry74 = limb46 + 1048576L >> 21;
        long limb75 = limb47 + carry74;
        long limb76 = limb46 - (carry74 << 21);
        long carry77 = limb48 + 1048576L >> 21;
        long limb78 = limb49 + carry77;
        long limb79 = limb48 - (carry77 << 21);
        long carry80 = limb50 + 1048576L >> 21;
        long limb81 = limb51 + carry80;
        long limb82 = limb50 - (carry80 << 21);
        long carry83 = limb52 + 1048576L >> 21;
        long limb84 = limb53 + carry83;
        long limb85 = limb52 - (carry83 << 21);
        long carry86 = limb54 + 1048576L >> 21;
        long limb87 = limb55 + carry86;
        long limb88 = limb54 - (carry86 << 21);
        long carry89 = limb56 + 1048576L >> 21;
        long limb90 = limb57 + carry89;
        long limb91 = limb56 - (carry89 << 21);
        long carry92 = limb58 + 1048576L >> 21;
        long limb93 = limb58 - (carry92 << 21);
        long carry94 = limb60 + 1048576L >> 21;
        long limb95 = limb64 + carry94;
        long limb96 = limb60 - (carry94 << 21);
        long carry97 = limb63 + 1048576L >> 21;
        long limb98 = limb67 + carry97;
        long limb99 = limb63 - (carry97 << 21);
        long carry100 = limb66 + 1048576L >> 21;
        long limb101 = limb70 + carry100;
        long limb102 = limb66 - (carry100 << 21);
        long carry103 = limb69 + 1048576L >> 21;
        long limb104 = limb73 + carry103;
        long limb105 = limb69 - (carry103 << 21);
        long carry106 = limb72 + 1048576L >> 21;
        long limb107 = limb76 + carry106;
        long limb108 = limb72 - (carry106 << 21);
        long carry109 = limb75 + 1048576L >> 21;
        long limb110 = limb79 + carry109;
        long limb111 = limb75 - (carry109 << 21);
        long carry112 = limb78 + 1048576L >> 21;
        long limb113 = limb82 + carry112;
        long limb114 = limb78 - (carry112 << 21);
        long carry115 = limb81 + 1048576L >> 21;
        long carry116 = limb84 + 1048576L >> 21;
        long limb117 = limb88 + carry116;
        long limb118 = limb84 - (carry116 << 21);
        long carry119 = limb87 + 1048576L >> 21;
        long limb120 = limb91 + carry119;
        long limb121 = limb87 - (carry119 << 21);
        long carry122 = limb90 + 1048576L >> 21;
        long limb123 = limb93 + carry122;
        long limb124 = limb90 - (carry122 << 21);
        // High columns are folded into lower ones by multiplying them by fixed constants and
        // adding or subtracting the products. This runs in two rounds, because the first round's
        // carries create new high terms that need the same folding again.
        long limb125 = limb85 + carry115 - carry92 * 683901L;
        long limb126 = carry92 * 136657L + (limb81 - (carry115 << 21)) - limb123 * 683901L;
        long limb127 = limb123 * 136657L + (limb113 - carry92 * 997805L) - limb124 * 683901L;
        long limb128 = limb124 * 136657L + (carry92 * 654183L + limb114 - limb123 * 997805L) - limb120 * 683901L;
        long limb129 = limb120 * 136657L + (limb123 * 654183L + (carry92 * 470296L + limb110) - limb124 * 997805L) - limb121 * 683901L;
        long limb130 = limb117 * 666643L + limb101;
        long limb131 = limb117 * 654183L + (limb121 * 470296L + (limb120 * 666643L + limb104));
        long limb132 = limb117 * 136657L + (limb120 * 654183L + (limb124 * 470296L + (limb123 * 666643L + limb107)) - limb121 * 997805L);
        long carry133 = limb130 + 1048576L >> 21;
        long limb134 = limb117 * 470296L + (limb121 * 666643L + limb105) + carry133;
        long limb135 = limb130 - (carry133 << 21);
        long carry136 = limb131 + 1048576L >> 21;
        long limb137 = limb121 * 654183L + (limb120 * 470296L + (limb124 * 666643L + limb108)) - limb117 * 997805L + carry136;
        long carry138 = limb132 + 1048576L >> 21;
        long limb139 = limb121 * 136657L + (limb124 * 654183L + (limb123 * 470296L + (carry92 * 666643L + limb111)) - limb120 * 997805L)
                - limb117 * 683901L + carry138;
        long limb140 = limb132 - (carry138 << 21);
        long carry141 = limb129 + 1048576L >> 21;
        long limb142 = limb128 + carry141;
        long carry143 = limb127 + 1048576L >> 21;
        long limb144 = limb126 + carry143;
        long carry145 = limb125 + 1048576L >> 21;
        long limb146 = limb118 + carry145;
        long carry147 = limb134 + 1048576L >> 21;
        long limb148 = limb131 - (carry136 << 21) + carry147;
        long limb149 = limb134 - (carry147 << 21);
        long carry150 = limb137 + 1048576L >> 21;
        long carry151 = limb139 + 1048576L >> 21;
        long limb152 = limb129 - (carry141 << 21) + carry151;
        long limb153 = limb139 - (carry151 << 21);
        long carry154 = limb142 + 1048576L >> 21;
        long limb155 = limb127 - (carry143 << 21) + carry154;
        long limb156 = limb142 - (carry154 << 21);
        long carry157 = limb144 + 1048576L >> 21;
        long limb158 = limb125 - (carry145 << 21) + carry157;
        long limb159 = limb144 - (carry157 << 21);
        long limb160 = limb140 + carry150 - limb146 * 683901L;
        long limb161 = limb146 * 136657L + (limb137 - (carry150 << 21)) - limb158 * 683901L;
        long limb162 = limb158 * 136657L + (limb148 - limb146 * 997805L) - limb159 * 683901L;
        long limb163 = limb159 * 136657L + (limb146 * 654183L + limb149 - limb158 * 997805L) - limb155 * 683901L;
        long limb164 = limb155 * 136657L + (limb158 * 654183L + (limb146 * 470296L + limb135) - limb159 * 997805L) - limb156 * 683901L;
        long limb165 = limb152 * 666643L + limb61;
        long limb166 = limb152 * 654183L + (limb156 * 470296L + (limb155 * 666643L + limb95));
        long limb167 = limb152 * 136657L + (limb155 * 654183L + (limb159 * 470296L + (limb158 * 666643L + limb98)) - limb156 * 997805L);
        long carry168 = limb165 + 1048576L >> 21;
        long limb169 = limb152 * 470296L + (limb156 * 666643L + limb96) + carry168;
        long limb170 = limb165 - (carry168 << 21);
        long carry171 = limb166 + 1048576L >> 21;
        long limb172 = limb156 * 654183L + (limb155 * 470296L + (limb159 * 666643L + limb99)) - limb152 * 997805L + carry171;
        long limb173 = limb166 - (carry171 << 21);
        long carry174 = limb167 + 1048576L >> 21;
        long limb175 = limb156 * 136657L + (limb159 * 654183L + (limb158 * 470296L + (limb146 * 666643L + limb102)) - limb155 * 997805L)
                - limb152 * 683901L + carry174;
        long limb176 = limb167 - (carry174 << 21);
        long carry177 = limb164 + 1048576L >> 21;
        long limb178 = limb163 + carry177;
        long limb179 = limb164 - (carry177 << 21);
        long carry180 = limb162 + 1048576L >> 21;
        long limb181 = limb161 + carry180;
        long limb182 = limb162 - (carry180 << 21);
        long carry183 = limb160 + 1048576L >> 21;
        long limb184 = limb153 + carry183;
        long limb185 = limb160 - (carry183 << 21);
        long carry186 = limb169 + 1048576L >> 21;
        long limb187 = limb173 + carry186;
        long limb188 = limb169 - (carry186 << 21);
        long carry189 = limb172 + 1048576L >> 21;
        long limb190 = limb176 + carry189;
        long limb191 = limb172 - (carry189 << 21);
        long carry192 = limb175 + 1048576L >> 21;
        long limb193 = limb179 + carry192;
        long carry194 = limb178 + 1048576L >> 21;
        long limb195 = limb182 + carry194;
        long limb196 = limb178 - (carry194 << 21);
        long carry197 = limb181 + 1048576L >> 21;
        long limb198 = limb185 + carry197;
        long limb199 = limb181 - (carry197 << 21);
        long carry200 = limb184 + 1048576L >> 21;
        long limb201 = limb184 - (carry200 << 21);
        long limb202 = carry200 * 666643L + limb170;
        long limb203 = limb175 - (carry192 << 21) - carry200 * 683901L;
        // From here carries use a plain arithmetic shift, which rounds toward negative infinity.
        // Each limb therefore ends non-negative below 2^21, which the byte packing needs.
        long carry204 = limb202 >> 21;
        long limb205 = carry200 * 470296L + limb188 + carry204;
        long limb206 = limb202 - (carry204 << 21);
        long carry207 = limb205 >> 21;
        long limb208 = carry200 * 654183L + limb187 + carry207;
        long limb209 = limb205 - (carry207 << 21);
        long carry210 = limb208 >> 21;
        long limb211 = limb191 - carry200 * 997805L + carry210;
        long limb212 = limb208 - (carry210 << 21);
        long carry213 = limb211 >> 21;
        long limb214 = carry200 * 136657L + limb190 + carry213;
        long limb215 = limb211 - (carry213 << 21);
        long carry216 = limb214 >> 21;
        long limb217 = limb203 + carry216;
        long limb218 = limb214 - (carry216 << 21);
        long carry219 = limb217 >> 21;
        long limb220 = limb193 + carry219;
        long limb221 = limb217 - (carry219 << 21);
        long carry222 = limb220 >> 21;
        long limb223 = limb196 + carry222;
        long limb224 = limb220 - (carry222 << 21);
        long carry225 = limb223 >> 21;
        long limb226 = limb195 + carry225;
        long limb227 = limb223 - (carry225 << 21);
        long carry228 = limb226 >> 21;
        long limb229 = limb199 + carry228;
        long limb230 = limb226 - (carry228 << 21);
        long carry231 = limb229 >> 21;
        long limb232 = limb198 + carry231;
        long limb233 = limb229 - (carry231 << 21);
        long carry234 = limb232 >> 21;
        long limb235 = limb201 + carry234;
        long limb236 = limb232 - (carry234 << 21);
        // The last carry is folded back into the low limbs once more, and a final ripple of
        // carries leaves all 12 limbs in range.
        long carry237 = limb235 >> 21;
        long limb238 = limb235 - (carry237 << 21);
        long limb239 = 666643L * carry237 + limb206;
        long limb240 = limb221 - carry237 * 683901L;
        long carry241 = limb239 >> 21;
        long limb242 = 470296L * carry237 + limb209 + carry241;
        long limb243 = limb239 - (carry241 << 21);
        long carry244 = limb242 >> 21;
        long limb245 = 654183L * carry237 + limb212 + carry244;
        long limb246 = limb242 - (carry244 << 21);
        long carry247 = limb245 >> 21;
        long limb248 = limb215 - 997805L * carry237 + carry247;
        long limb249 = limb245 - (carry247 << 21);
        long carry250 = limb248 >> 21;
        long limb251 = 136657L * carry237 + limb218 + carry250;
        long limb252 = limb248 - (carry250 << 21);
        long carry253 = limb251 >> 21;
        long limb254 = limb240 + carry253;
        long limb255 = limb251 - (carry253 << 21);
        long carry256 = limb254 >> 21;
        long limb257 = limb224 + carry256;
        long limb258 = limb254 - (carry256 << 21);
        long carry259 = limb257 >> 21;
        long limb260 = limb227 + carry259;
        long limb261 = limb257 - (carry259 << 21);
        long carry262 = limb260 >> 21;
        long limb263 = limb230 + carry262;
        long limb264 = limb260 - (carry262 << 21);
        long carry265 = limb263 >> 21;
        long limb266 = limb233 + carry265;
        long limb267 = limb263 - (carry265 << 21);
        long carry268 = limb266 >> 21;
        long limb269 = limb236 + carry268;
        long limb270 = limb266 - (carry268 << 21);
        long carry271 = limb269 >> 21;
        long limb272 = limb238 + carry271;
        long limb273 = limb269 - (carry271 << 21);

        // Packs the 12 limbs into 32 little-endian bytes. Limbs that do not start on a byte edge
        // are joined into one byte: byte 2 takes limb 0's top 5 bits and limb 1's low 3 bits,
        // shifted left by 5.
        byte[] result = {(byte) (int) limb243, (byte) (int) (limb243 >> 8), (byte) (int) (limb243 >> 16 | limb246 << 5),
                (byte) (int) (limb246 >> 3), (byte) (int) (limb246 >> 11), (byte) (int) (limb246 >> 19 | limb249 << 2),
                (byte) (int) (limb249 >> 6), (byte) (int) (limb249 >> 14 | limb252 << 7), (byte) (int) (limb252 >> 1),
                (byte) (int) (limb252 >> 9), (byte) (int) (limb252 >> 17 | limb255 << 4), (byte) (int) (limb255 >> 4),
                (byte) (int) (limb255 >> 12), (byte) (int) (limb255 >> 20 | limb258 << 1), (byte) (int) (limb258 >> 7),
                (byte) (int) (limb258 >> 15 | limb261 << 6), (byte) (int) (limb261 >> 2), (byte) (int) (limb261 >> 10),
                (byte) (int) (limb261 >> 18 | limb264 << 3), (byte) (int) (limb264 >> 5), (byte) (int) (limb264 >> 13),
                (byte) (int) limb267, (byte) (int) (limb267 >> 8), (byte) (int) (limb267 >> 16 | limb270 << 5),
                (byte) (int) (limb270 >> 3), (byte) (int) (limb270 >> 11), (byte) (int) (limb270 >> 19 | limb273 << 2),
                (byte) (int) (limb273 >> 6), (byte) (int) (limb273 >> 14 | limb272 << 7), (byte) (int) (limb272 >> 1),
                (byte) (int) (limb272 >> 9), (byte) (int) (limb272 >> 17)};

        // R comes first and S second, giving 64 bytes in total.
        parts[0] = r;
        parts[1] = result;

		byte[] ret = Bytes.concat(parts);
		return ret;
    }

	/**
	 * Throws an uninitialized-property error when first is null, so this is only valid after the
	 * context has been stored.
	 */
	public Context getContext() {
		Context context = (Context) this.first;
		if (context == null) {
			kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("context");
			throw null;
		}
		return context;
	}

	/**
	 * Same rule for second: the call fails until a provider has been stored there.
	 */
	public com.evvitia.roboform.filesystem.provider.FileSystemProvider getFileSystemProvider() {
		com.evvitia.roboform.filesystem.provider.FileSystemProvider provider = (com.evvitia.roboform.filesystem.provider.FileSystemProvider) this.second;
		if (provider == null) {
			kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("fileSystemProvider");
			throw null;
		}
		return provider;
	}

	/**
	 * Kind 13 assembles a sessions object from a held value in first, two providers in second and
	 * third, and a lazy provider in fourth. Every other kind falls to the default branch, which
	 * needs providers in all four slots.
	 */
	@Override
	public Object get() {
		switch (kind) {
			case 13: {
				FirebaseAppRef app = (FirebaseAppRef) ((ValueHolder) this.first).value;
				com.google.firebase.sessions.settings.b settings = (com.google.firebase.sessions.settings.b) ((InstanceProvider) this.second)
						.get();
				BackgroundContext backgroundContext = (BackgroundContext) ((InstanceProvider) this.third).get();
				SessionStore sessionStore = (SessionStore) ((LazyProvider) this.fourth).get();
				return new com.google.firebase.sessions.a(app, settings, backgroundContext, sessionStore);
			}
			// Pulls a value from each provider in order and wraps them in a kind-28 quad. Cached
			// providers return the same value on repeated calls.
			default: {
				Executor executor = (Executor) ((InstanceProvider) this.first).get();
				TaskScheduler scheduler = (TaskScheduler) ((InstanceProvider) this.second).get();
				CachedProvider cached = (CachedProvider) ((CachedProvider) this.third).get();
				TaskScheduler scheduler2 = (TaskScheduler) ((InstanceProvider) this.fourth).get();
				return new ObjectQuad(executor, scheduler, cached, scheduler2, 28);
			}
		}
	}

	/**
	 * Valid only for kind 9, whose sink was built around this holder.
	 */
	@Override
	public DataSink getSink() {
		return (SocketSink) this.fourth;
	}

	/**
	 * Valid only for kind 9, whose source was built around this holder.
	 */
	@Override
	public DataSource getSource() {
		return (SocketSource) this.third;
	}

	/**
	 * Passes each held node in third and fourth to the releaser in second, then clears both slots,
	 * so a second call releases nothing. Nulls are skipped.
	 */
	public void release() {
		synchronized (this) {
			synchronized (this) {
				Object node = this.third;
				if (node != null) {
					((UnaryCallback) this.second).invoke(node);
				}
				this.third = null;
			}
			Object node = this.fourth;
			if (node != null) {
				((UnaryCallback) this.second).invoke(node);
			}
			this.fourth = null;
		}
	}

	/**
	 * Builds the new value with the factory in first, and only then releases both old slots. The
	 * factory therefore still sees the previous state, and after the call the new value sits alone
	 * in third.
	 */
	public synchronized void setNode(AccessibilityNodeInfo toolbarNode) {
		Object node = ((UnaryCallback) this.first).invoke(toolbarNode);
		release();
		this.third = node;
	}

	/**
	 * Sets the AEAD tag size to 16 bytes.
	 */
	public void setDefaultTagSize() {
		int i = 0x10;
        this.third = i;
	}

	/**
	 * Only 12 or 16 bytes are accepted. Other values throw and leave second unchanged.
	 */
	public void setIvSize(int ivSize) throws GeneralSecurityException {
		if (ivSize == 12 || ivSize == 16) {
		    this.second = ivSize;
			return;
		}
		String format = String.format("Invalid IV size in bytes %d; acceptable values have 12 or 16 bytes", ivSize);

		throw new GeneralSecurityException(format);
	}

	/**
	 * Only 16, 24 or 32 bytes are accepted. For example, 20 throws and leaves first unchanged.
	 */
	public void setKeySize(int keySize) throws InvalidAlgorithmParameterException {
		if (keySize == 16 || keySize == 24 || keySize == 32) {
		    this.first = keySize;
			return;
		}
        String result = String.format("Invalid key size %d; only 16-byte, 24-byte and 32-byte AES keys are supported", keySize);

        throw new InvalidAlgorithmParameterException(result);
	}

    /**
     * Keeps the combined pool below 120 bitmaps, recycling each bitmap it evicts. The first queue
     * is drained before the second, and each poll takes the head by the shared comparator.
     */
    public void trimQueues() {
        synchronized (fourth) {
            // For example, 70 bitmaps in first and 60 in second total 130, so 11 polls from first
            // bring the total to 119. The isEmpty checks stop the loop when one queue runs dry.
            while (((PriorityQueue) second).size() + ((PriorityQueue) this.first).size() >= 120 && !(((PriorityQueue) this.first).isEmpty())) {
                ((PooledBitmap) ((PriorityQueue) this.first).poll()).bitmap.recycle();
            }
            while (((PriorityQueue) second).size() + ((PriorityQueue) this.first).size() >= 120 && !(((PriorityQueue) second).isEmpty())) {
                ((PooledBitmap) ((PriorityQueue) second).poll()).bitmap.recycle();
            }
        }
    }

	/**
	 * Kind 9 prints the socket's description. Every other kind uses the default identity string.
	 */
	@Override
	public String toString() {
		switch (kind) {
			case 9:
				return ((Socket) this.first).toString();
			default:
				return super.toString();
		}
	}

	/**
	 * Stops any controller from an earlier call before picking a new one, so repeated calls never
	 * leave two focus controllers running.
	 */
	public void startAutoFocus() {
		Handler handler = (Handler) this.fourth;
		FocusCallback callback = (FocusCallback) this.second;
		Camera camera = (Camera) this.first;
		AutoFocusController controller = (AutoFocusController) this.third;
		if (controller != null) {
			controller.stop();
			this.third = null;
		}
		// The continuous, video and edof modes get a continuous controller. Auto and macro get a
		// scheduled loop. Any other mode is treated as fixed focus, and third stays null.
		String focusMode = camera.getParameters().getFocusMode();
		if (!"continuous-picture".equals(focusMode) && !"continuous-video".equals(focusMode)
				&& !"edof".equals(focusMode)) {
			String focusMode1 = camera.getParameters().getFocusMode();
			if (!"auto".equals(focusMode1) && !"macro".equals(focusMode1)) {
				Log.d("AutoFocusManager", "Focus is fixed. Ignore");
				return;
			}
			// The loop is stored before the cancel call, so it is already tracked even if the
			// camera rejects the cancel.
			AutoFocusLoop focusLoop = new AutoFocusLoop(camera, callback, handler);
			this.third = focusLoop;
			// Cancelling clears any focus pass already running. A RuntimeException from the camera
			// is ignored, so setup still goes on.
			try {
				camera.cancelAutoFocus();
			} catch (RuntimeException e) {
				// ignored
			}
			focusLoop.schedule(500);
			return;
		}
		// The focus task and the fields are set before start. The move callback is registered only
		// when a callback exists to receive it.
		ContinuousFocus continuousFocus = new ContinuousFocus();
		continuousFocus.focusTask = new KindRunnable(5, continuousFocus);
		continuousFocus.camera = camera;
		continuousFocus.callback = callback;
		continuousFocus.handler = handler;
		if (callback != null) {
			camera.setAutoFocusMoveCallback(new FocusMoveCallback(continuousFocus, 0));
		}
		this.third = continuousFocus;
		try {
			camera.cancelAutoFocus();
		} catch (RuntimeException e) {
			// ignored
		}
		continuousFocus.start();
	}

	/**
	 * Clears all four page actions, then re-adds only those the current position allows. Each
	 * change is followed by a state-change notification so accessibility services refresh.
	 */
	public void updatePagerActions() {
		KindListener back = (KindListener) this.second;

		KindRef forward = (KindRef) this.first;

		ViewPager2 pager = (ViewPager2) this.fourth;

		int backwardId = android.R.id.accessibilityActionPageLeft;

		AccessibilityCompat.removeAction(pager, android.R.id.accessibilityActionPageLeft);
		boolean isRtl = false;
		AccessibilityCompat.notifyStateChanged(pager, 0);

		AccessibilityCompat.removeAction(pager, android.R.id.accessibilityActionPageRight);
		AccessibilityCompat.notifyStateChanged(pager, 0);

		AccessibilityCompat.removeAction(pager, android.R.id.accessibilityActionPageUp);
		AccessibilityCompat.notifyStateChanged(pager, 0);

		AccessibilityCompat.removeAction(pager, android.R.id.accessibilityActionPageDown);
		AccessibilityCompat.notifyStateChanged(pager, 0);

		// No actions are added without an adapter, with zero items, or when the pager's A0 flag is
		// false.
		if (pager.getAdapter() != null) {
		    int itemCount = pager.getAdapter().b();
			if (itemCount != 0 && pager.A0) {
				if (pager.getOrientation() == 0) {
					// When p0.T() returns 1, left and right are swapped, so forward becomes
					// page-left and backward becomes page-right.
					if (pager.p0.T() == 1) {
						isRtl = true;
					}
					int forwardId = isRtl ? android.R.id.accessibilityActionPageLeft
							: android.R.id.accessibilityActionPageRight;
					if (isRtl) {
						backwardId = android.R.id.accessibilityActionPageRight;
					}
					// m0 is compared against both ends. With 3 items, m0 = 0 offers only forward,
					// m0 = 2 offers only backward, and m0 = 1 offers both.
					if (pager.m0 < itemCount - 1) {
                        AccessibilityCompat.replaceAction(pager, new AccessibilityAction(forwardId, (String) null), forward);
					}
					if (pager.m0 > 0) {
						AccessibilityCompat.replaceAction(pager, new AccessibilityAction(backwardId, (String) null), back);
                        return;
					}
				} else {
					// Vertical pagers use page-down for forward and page-up for backward, with the
					// same range rule.
					if (pager.m0 < itemCount - 1) {
						AccessibilityCompat.replaceAction(pager, new AccessibilityAction(android.R.id.accessibilityActionPageDown, (String) null), forward);
					}
					if (pager.m0 > 0) {
						AccessibilityCompat.replaceAction(pager, new AccessibilityAction(android.R.id.accessibilityActionPageUp, (String) null), back);
					}
				}
			}
		}
	}

	/**
	 * Checks that every split's manifest version matches the installed app's long version code,
	 * returning false at the first mismatch. The parser is kept in the shared box in third.
	 */
	public boolean verifyVersionCodes(File[] files) throws IOException, XmlPullParserException {
		ValueBox parserBox = (ValueBox) this.third;
		Context context = (Context) this.second;
		PackageInfo info;
		lookup: {
			if ((PackageInfo) this.fourth == null) {
				info = null;
				try {
					// Flag 64 is PackageManager.GET_SIGNATURES, so the cached info also serves
					// verifySignatures.
					this.fourth = context.getPackageManager().getPackageInfo(context.getPackageName(), 64);
				} catch (PackageManager.NameNotFoundException e) {
					break lookup;
				}
			}
			info = (PackageInfo) this.fourth;
		}
		long longVersionCode = info.getLongVersionCode();
		Object created;
		try {
			// AssetManager's no-argument constructor is not public, so it is made accessible by
			// reflection. Any failure is wrapped and rethrown.
			Constructor<AssetManager> declaredConstructor = AssetManager.class.getDeclaredConstructor(null);
			if (!declaredConstructor.isAccessible()) {
				declaredConstructor.setAccessible(true);
			}
			created = declaredConstructor.newInstance(null);
		} catch (Exception e) {
			throw new zzbl("Failed to invoke default constructor on class ".concat(AssetManager.class.getName()), e);
		}
		AssetManager manager = (AssetManager) created;
		int length = files.length;
		// Files are checked from last to first. An empty array skips the loop and returns true.
		while (--length >= 0) {
			if ((parserBox.value = manager.openXmlResourceParser(AssetPaths.addAssetPath(manager, files[length]), "AndroidManifest.xml")) == null) {
				throw new XmlPullParserException("Manifest file needs to be loaded before parsing.");
			}
			// Event 2 is START_TAG and event 1 is END_DOCUMENT. The first start tag must be
			// manifest, and reaching the end of the document first, or meeting another tag,
			// throws.
			while (true) {
				int next = ((XmlResourceParser) parserBox.value).next();
				if (next != 2) {
					if (next != 1) {
						continue;
					}
				} else if (((XmlResourceParser) parserBox.value).getName().equals("manifest")) {
					String versionCodeValue = ((XmlResourceParser) parserBox.value)
							.getAttributeValue("http://schemas.android.com/apk/res/android", "versionCode");
					String versionCodeMajorValue = ((XmlResourceParser) parserBox.value)
							.getAttributeValue("http://schemas.android.com/apk/res/android", "versionCodeMajor");
					if (versionCodeValue == null) {
						throw new XmlPullParserException("Manifest entry doesn't contain 'versionCode' attribute.");
					}
					int versionCode;
					try {
						versionCode = Integer.parseInt(versionCodeValue);
					} catch (NumberFormatException e) {
						throw new XmlPullParserException(Strings.concat("Couldn't parse versionCode to int: ", e.getMessage()));
					}
					long splitVersionCode;
					// The major part fills the high 32 bits, and versionCode is masked to 32 bits
					// first, so a negative versionCode does not sign-extend. For example, major 1
					// and code 5 give 4294967301.
					try {
						splitVersionCode = versionCodeMajorValue == null ? versionCode
								: versionCode & 0xffffffffL | (long) Integer.parseInt(versionCodeMajorValue) << 32;
					} catch (NumberFormatException e) {
						throw new XmlPullParserException(Strings.concat("Couldn't parse versionCodeMajor to int: ",
								e.getMessage()));
					}
					if (longVersionCode != splitVersionCode) {
						return false;
					}
					break;
				}
				throw new XmlPullParserException("Couldn't find manifest entry at top-level.");
			}
		}
		return true;
	}

	/**
	 * Requires at least one decodable app certificate. Every split must then be signed, and every
	 * app certificate must appear as the leaf of one of the split's chains.
	 */
	public boolean verifySignatures(File[] files) {
		Context context = (Context) this.second;
		PackageInfo cachedInfo = (PackageInfo) this.fourth;
		List appCertificates = null;
		PackageInfo info;
		lookup: {
			if (cachedInfo == null) {
				info = null;
				try {
					this.fourth = context.getPackageManager().getPackageInfo(context.getPackageName(), 64);
				} catch (PackageManager.NameNotFoundException e) {
					break lookup;
				}
			}
			info = (PackageInfo) this.fourth;
		}
		if (info != null && info.signatures != null) {
			ArrayList decoded = new ArrayList<>();
			// Signatures that fail to decode are logged and skipped. If none decode, the check
			// fails below.
			for (Signature signature : info.signatures) {
				X509Certificate certificate;
				try {
					certificate = (X509Certificate) CertificateFactory.getInstance("X509")
							.generateCertificate(new ByteArrayInputStream(signature.toByteArray()));
				} catch (CertificateException e) {
					Log.e("SplitCompat", "Cannot decode certificate.", e);
					certificate = null;
				}
				if (certificate != null) {
					decoded.add(certificate);
				}
			}
			appCertificates = decoded;
		}
		if (appCertificates != null && !appCertificates.isEmpty()) {
			int length = files.length;
			while (--length >= 0) {
				File file = files[length];
				try {
					String absolutePath = file.getAbsolutePath();
					X509Certificate[][] splitCertificates;
					try {
						// A split whose certificates cannot be read counts as unsigned, and
						// verification fails at once.
						splitCertificates = com.google.android.play.core.splitinstall.internal.a.a(absolutePath);
					} catch (Exception e) {
						Log.e("SplitCompat", "Downloaded split " + absolutePath + " is not signed.", e);
						Log.e("SplitCompat", "Split verification failure.");
						return false;
					}
					if (splitCertificates != null && splitCertificates.length != 0 && splitCertificates[0].length != 0) {
						if (!appCertificates.isEmpty()) {
							// Every app certificate must sign the split
							nextCertificate: for (X509Certificate certificate : (List<X509Certificate>) appCertificates) {
								// Only chain[0], the leaf, is compared. A split that carries extra
								// signers still passes as long as each app certificate is among
								// them.
								for (X509Certificate[] chain : splitCertificates) {
									if (chain[0].equals(certificate)) {
										continue nextCertificate;
									}
								}
								Log.i("SplitCompat", "There's an app certificate that doesn't sign the split.");
								Log.e("SplitCompat", "Split verification failure.");
								return false;
							}
							continue;
						}
						Log.e("SplitCompat", "No certificates found for app.");
					} else {
						Log.e("SplitCompat", "Downloaded split " + absolutePath + " is not signed.");
					}
					Log.e("SplitCompat", "Split verification failure.");
					return false;
				} catch (Exception e) {
					Log.e("SplitCompat", "Split verification error.", e);
					return false;
				}
			}
			return true;
		}
		Log.e("SplitCompat", "No app certificates found.");
		return false;
	}

	/**
	 * Returns true only when the held value in fourth equals the node. When z is true and the
	 * values differ, the held value is released and cleared. A null slot returns false and does
	 * nothing.
	 */
	public boolean releaseIfEquals(AccessibilityNodeInfo accessibilityNodeInfo, boolean z) {
		synchronized (this) {
			Object obj2 = this.fourth;
			if (obj2 == null) {
				return false;
			}
			if (obj2.equals(accessibilityNodeInfo)) {
				return true;
			}
			if (z) {
				((UnaryCallback) this.second).invoke(obj2);
				this.fourth = null;
			}
			return false;
		}
	}

    /**
     * Null-safe equality, so a null node matches an empty slot.
     */
    public synchronized boolean isSameNode(AccessibilityNodeInfo accessibilityNodeInfo) {
        return kotlin.jvm.internal.Intrinsics.areEqual(this.fourth, accessibilityNodeInfo);
    }

    /**
     * Closing the socket ends both the source and the sink, since both are built on it.
     */
    @Override
    public void cancel() {
        try {
            ((Socket) this.first).close();
        } catch (Throwable ex) {
            // Rethrows the original throwable, checked ones included, without wrapping, so callers
            // see the real IOException.
            throw sneakyRethrow(ex);
        }
    }

    /**
     * The map entry is removed under the lock, and the handler is called outside it. A task that
     * was never scheduled or has already been cancelled does nothing.
     */
    public void cancelPendingTask(PendingItem task) {
        Runnable runnable;
        synchronized (third) {
            runnable = (Runnable) ((LinkedHashMap) fourth).remove(task);
        }
        if (runnable != null) {
            ((Handler) ((HandlerHolder) first).handler).removeCallbacks(runnable);
        }
    }

    /**
     * Posts a removal to run after 5,400,000 ms, which is 90 minutes. Scheduling the same task
     * again replaces the old Runnable and removes it from the handler, so only the newest one
     * runs.
     */
    public void scheduleRemoval(PendingItem task) {
        ScheduledRunnable scheduled = new ScheduledRunnable(8, this, task);
        Runnable runnable;
        synchronized (third) {
            runnable = (Runnable) ((LinkedHashMap) fourth).put(task, scheduled);
        }
        if (runnable != null) {
            ((Handler) ((HandlerHolder) first).handler).removeCallbacks(runnable);
        }
        ((Handler) ((HandlerHolder) first).handler).postDelayed(scheduled, 5400000L);
    }

    /**
     * Depth-first post-order over the dependency map: arrayList collects finished nodes,
     * dependencies first, and hashSet holds the nodes on the current path. For example, a → [b]
     * and b → [] yield [b, a].
     */
    public void topologicalVisit(Object obj, ArrayList arrayList, HashSet hashSet) {
        if (arrayList.contains(obj)) {
            return;
        }
        if (!hashSet.contains(obj)) {
            hashSet.add(obj);
            ArrayList nested = (ArrayList) ((DependencyMap) second).get(obj);
            if (nested == null) {
                hashSet.remove(obj);
                arrayList.add(obj);
                return;
            }
            int size = nested.size();
            for (int i = 0; i < size; i++) {
                topologicalVisit(nested.get(i), arrayList, hashSet);
            }
            hashSet.remove(obj);
            arrayList.add(obj);
            return;
        }
        // Reaching a node that is still on the current path means a cycle, such as a → b → a.
        ThrowHelper.fail("This graph contains cyclic dependencies");
    }

    /**
     * Casting to the unchecked generic type lets a checked throwable pass through a method without
     * a throws clause. The declared RuntimeException return type lets callers write throw
     * sneakyRethrow(e).
     */
    private static <T extends Throwable> RuntimeException sneakyRethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
