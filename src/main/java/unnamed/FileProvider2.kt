/*
 * A single function object that runs one of many unrelated actions on target with argument, chosen
 * by tag. Each branch casts both values to the types it needs, so a mismatched pair fails with
 * ClassCastException when invoke runs. Several branches forward to existing static helpers and
 * return their values. Others work inline: building enum descriptors, collecting alternative JSON
 * names, walking a hash set's slots, gathering accessibility window roots. Branches that only act
 * return Unit, and any tag other than 0 to 28 removes a QueuedCallback from a RunOnceQueue.
 */
package unnamed

import android.accessibilityservice.AccessibilityService
import android.content.Context
import android.os.Bundle
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo
import androidx.compose.runtime.internal.AtomicInt
import androidx.credentials.exceptions.GetCredentialUnknownException
import androidx.credentials.exceptions.GetCredentialUnsupportedException
import androidx.credentials.playservices.controllers.identityauth.createpublickeycredential.CredentialProviderCreatePublicKeyCredentialController
import androidx.credentials.playservices.controllers.identityauth.getsigninintent.CredentialProviderGetSignInIntentController
import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.lib_util.wearcommon.RequestData
import com.evvitia.roboform.RFlib
import com.evvitia.roboform.dialog.secure.pincode.model.IPinCodeModel
import com.evvitia.roboform.dialog.secure.pincode.model.LockPinCodeModel
import com.evvitia.roboform.filefragments.identity.viewmodel.IdentityViewModel
import com.evvitia.roboform.main.startpage.NewStartPageFragment
import com.evvitia.roboform.rasp.net.GeoLocation
import com.evvitia.roboform.rf_access.RFAccessService
import com.evvitia.roboform.rf_access.getActiveWindow
import com.evvitia.roboform.setup.data.login.RfLogInResult
import com.evvitia.roboform.wear.DataLayerListenerService
import com.evvitia.roboform.web.RFWebView
import com.evvitia.roboform.web.download.DownloadsActivity
import kotlin.jvm.internal.Ref
import kotlin.text.Regex
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.json.internal.JsonDecodingException
import okhttp3.internal.http2.Http2Connection
import okhttp3.internal.http2.Http2Stream

class FileProvider2(val tag: Int, val target: Any?, val argument: Any?) : () -> Any? {
    override fun invoke(): Any? {
        return when (tag) {
            // Tags 0 to 4 forward to credential controller helpers, with argument typed as
            // response data, an ObjectRef or a credential exception.
            0 -> CredentialProviderCreatePublicKeyCredentialController.`$r8$lambda$tMlp5CR9RweECHA2WWRJ6onKrVY`(
                target as CredentialProviderCreatePublicKeyCredentialController,
                argument as CreateCredentialResponseData
            )

            1 -> CredentialProviderGetSignInIntentController.`$r8$lambda$aHrcgRlEsXrMYr_nCfjpRjwptf4`(
                target as CredentialProviderGetSignInIntentController,
                argument as GetCredentialResponseData
            )

            2 -> CredentialProviderGetSignInIntentController.`$r8$lambda$nl5Mzv__Z8ZHY3fHuVyEJDFXtdA`(
                target as CredentialProviderGetSignInIntentController,
                argument as Ref.ObjectRef<*>
            )

            3 -> CredentialProviderGetSignInIntentController.`$r8$lambda$_5_l1Ep_bOqnbMrFOX5fEkkTmLA`(
                target as CredentialProviderGetSignInIntentController,
                argument as GetCredentialUnknownException
            )

            4 -> CredentialProviderGetSignInIntentController.`$r8$lambda$9XcfrpIuJxZmXvgaPPKqXQliVj0`(
                target as CredentialProviderGetSignInIntentController,
                argument as GetCredentialUnsupportedException
            )

            5 -> {
              val service = target as DataLayerListenerService
              val data = argument as RequestData
              // Passes true as the second argument of handleEvent.
              service.handleEvent(data, true)
              Unit
            }

            // argument is called and its result cast to ReferenceSource; the reference
            // ClockBifurcator gives for it is rounded and wrapped as a PackedValue.
            6 -> PackedValue(
                roundPacked(
                    (target as ClockBifurcator)
                        .getReference((argument as () -> Any?).invoke() as ReferenceSource)
                )
            )

            7 -> {
              val labeledButtonList = target as LabeledButtonList
              val button = argument as LabeledButton
              labeledButtonList.onClick.invoke(button)
              Unit
            }

            8 -> {
              val savedState = target as Bundle?
              val downloadsActivity = argument as DownloadsActivity
              // Handles the intent only when savedState is null, so a recreated activity with
              // saved state does not handle it again.
              if (savedState == null) {
                downloadsActivity.handleDownloadIntent(downloadsActivity.intent)
              }
              Unit
            }

            // An existing descriptor is returned as is; otherwise a DataMapper named str is built
            // with one element per enum value name, e.g. values A and B give elements A then B.
            9 -> {
              val serializer = target as EnumValuesSerializer
              val str = argument as String
              var descriptor = serializer.descriptor
              if (descriptor == null) {
                  val values = serializer.values
                  descriptor = DataMapper(str, values.size)
                  for (value in values) {
                      descriptor.addElement(value.name, false)
                  }
              }
              descriptor
            }

            // The readLocal result is stored in the ObjectRef, so the caller reads it from target
            // after invoke.
            10 -> {
              (target as Ref.ObjectRef<Any?>).element = readLocal(
                  argument as androidx.compose.foundation.f,
                  androidx.compose.ui.layout.g.a
              )
              Unit
            }

            // Tags 11 to 13 forward to static helpers and return their results.
            11 -> GeoLocation.getGeolocationTask(
                target as GeoLocation,
                argument as GeoLocation.GetGeolocationListener
            )

            12 -> Http2Connection.ReaderRunnable.f(
                target as Http2Connection,
                argument as Http2Stream
            )

            13 -> Http2Connection.ReaderRunnable.a(
                target as Http2Connection,
                argument as Ref.ObjectRef<*>
            )

            // True only when the view model's selectedKey equals argument.
            14 -> (target as IdentityViewModel).selectedKey == argument as String
            // Builds a map from each alternative name to the index of the element that declares
            // it, after checkDescriptor has run on json and descriptor.
            15 -> {
                val descriptor = target as SerialDescriptor
                val json = argument as JsonDefault
                val map = LinkedHashMap<String, Int>()
                val configuration = json.configuration
                checkDescriptor(json, descriptor)
                val count = descriptor.f()
                for (i in 0 until count) {
                  val annotations = descriptor.h(i) as Iterable<*>
                  val destination = ArrayList<Any?>()
                  // Only AlternativeNames instances are kept from each element's list; if the
                  // value taken from that filtered list is null, the element adds no names.
                  for (element in annotations) {
                    if (element is AlternativeNames) {
                      destination.add(element)
                    }
                  }
                  val alternativeNames = kotlin.collections.a.d0(destination) as AlternativeNames?
                  if (alternativeNames != null) {
                    val strArrNames = alternativeNames.names()
                    if (strArrNames != null) {
                      for (str in strArrNames) {
                        // The label only shapes the error message: "enum value" for an ENUM kind,
                        // "property" otherwise.
                        val str2: String = if (descriptor.e() == DescriptorKinds.ENUM) "enum value" else "property"
                        // A name already mapped, by this or an earlier element, is a duplicate;
                        // e.g. name x on elements 0 and 2 fails while handling element 2, naming
                        // both.
                        if (map.containsKey(str)) {
                          throw JsonDecodingException("The suggested name '" + str + "' for " + str2 + ' ' + descriptor.g(i) + " is already one of the names for " + str2 + ' ' + descriptor.g((kotlin.collections.b.b(str, map) as Number).toInt()) + " in " + descriptor)
                        }
                        map.put(str, i)
                      }
                    }
                  }
                }
                // When no names were found, emptyMap() is returned instead of the LinkedHashMap.
                if (map.isEmpty()) emptyMap<String, Int>() else map
            }
            16 -> MappedEntry(target as EntryOwner?, emptyMap<Any?, Any?>(), argument as EntryKey?)
            17 -> (target as DatabaseManager).beginPasswordTransition(argument as String)
            18 -> {
              val result = target as RfLogInResult
              // Passes the login result's account id, email, token and password, with argument as
              // the error info.
              RFlib.SetMasterPassword(result.accountId, result.email, result.loginToken, result.password, argument as SibErrorInfo?)
            }
            // The order is fixed: clear any PIN buffer, switch to AFTER_ERROR, run the callback,
            // and only then, if an adapter exists, schedule a one-shot trigger with the counter's
            // current value.
            19 -> {
              val lockPinCodeModel = target as LockPinCodeModel
              val lambda = argument as () -> Any?
              val pinCodeBuffer = lockPinCodeModel.buffer
                  pinCodeBuffer?.clear()
              lockPinCodeModel.setMode(IPinCodeModel.Mode.AFTER_ERROR)
              lambda.invoke()
              val baseErrorAdapter = lockPinCodeModel.adapter
              if (baseErrorAdapter != null) {
                  val counter = lockPinCodeModel.counter
                  baseErrorAdapter.schedule(
                      OneShotTrigger(counter.value, counter, SwitchFunction0(18, lockPinCodeModel))
                  )
              }
              Unit
            }

            20 -> {
              val job = target as ParentJob
              val condition = argument as (() -> Any?)?
              job.isActive() && (if (condition != null) condition.invoke() as Boolean else true)
            }

            21 -> {
              (target as NewStartPageFragment).runCommand("reloadFromHost:" + (argument as String), false)
              Unit
            }
            22 -> {
              val state = target as StartPageState?
              val fragment = argument as NewStartPageFragment
              // Reloads when no state was captured or the fragment's current state is still that
              // same instance; a state replaced since then skips the reload.
              if (state == null || (fragment.pageStateHolder.current as StartPageState?) === state) {
                fragment.reload(true)
              }
              Unit
            }

            23 -> {
              val holder = target as CounterHolder
              val action = argument as PendingAction
              // The action runs only while the holder's first counter reads 0.
              if ((holder.first as AtomicInt).get() == 0) {
                action.invoke()
              }
              Unit
            }

            // File name is the provider's fileName plus ".preferences_pb", e.g. settings gives
            // settings.preferences_pb.
            24 -> preferencesFile(target as Context, (argument as PreferencesStoreProvider).fileName + ".preferences_pb")
            25 -> {
              val service: AccessibilityService = target as RFAccessService
              val event = argument as AccessibilityEvent
              val windows = service.windows
              // Collects the root of each window that has one; that list and the active window's
              // root, if any, go to kotlin.collections.a.Z, whose result is returned.
              val destination = ArrayList<AccessibilityNodeInfo>()
              val it = windows.iterator()
              while (it.hasNext()) {
                val root = it.next().root
                if (root != null) {
                  destination.add(root)
                }
              }
              val activeWindow = service.getActiveWindow(event)
              kotlin.collections.a.Z(destination, listOfNotNull(activeWindow?.root) as Iterable<*>)
            }

            26 -> {
              (target as RFWebView).retryFailedLoad((argument as WaybackSnapshot).url, "wayback snapshot")
              Unit
            }
            27 -> {
              // Walks metadata words of eight one-byte slots each and passes the element of every
              // full slot to consumer.
              val set: androidx.collection.e = target as ItemConsumer
              val consumer = argument as IndexedIterator

              val elements = set.b
              val metadata = set.a

              // Indexes run from 0 to lastIndex, so the final metadata word is never visited.
              val lastIndex = metadata.size - 2

              if (lastIndex >= 0) {
                var i = 0
                while (true) {
                  var slot = metadata[i]
                  // Groups whose slots are all empty or deleted are skipped
                  if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -9187201950435737472L) {
                    // For i below lastIndex, i - lastIndex is negative, its inverse non-negative,
                    // and the shift gives 0, so 8 slots are checked; at i == lastIndex the inverse
                    // is -1, the shift gives 1, and only 7 are checked.
                    val slotCount = 8 - ((i - lastIndex).inv() ushr 31)
                    for (j in 0 until slotCount) {
                      // A low byte below 128 (high bit clear) marks a full slot, whose element is
                      // at index i * 8 + j.
                      if ((slot and 0xffL) < 128L) {
                        consumer.accept(elements[(i shl 3) + j])
                      }
                      // Moves the next slot's byte into the low 8 bits.
                      slot = slot shr 8
                    }
                    // Only the group at lastIndex has fewer than 8 slots, so this ends the walk
                    // there; an empty last group ends it at the check below.
                    if (slotCount != 8) break
                  }

                  if (i == lastIndex) break
                  i++
                }
              }
              Unit
            }

            28 -> (target as Regex).b(argument as String)
            else -> {
              (target as RunOnceQueue).callbacks.remove(argument as QueuedCallback)
              Unit
            }
        }
    }
}
