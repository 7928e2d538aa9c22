/*
 * Renders a nearby-people screen and a dialog for editing nearby preferences, followed by
 * standalone Int helpers. NearbyScreen loads the preferences once from MainApi. It then reloads
 * nearby users and groups whenever refreshKey or any preference field changes, but only while
 * nearby is enabled and at least one location permission is granted. NearbyStatusCard edits local
 * copies of the preference fields and sends them with updateNearbyPreferences. The returned
 * preferences go back through onChange, where the screen stores them and bumps refreshKey to force
 * a reload.
 */
package app.profile2

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.LocationOn
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Slider
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableDoubleStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.core.content.PermissionChecker
import lorvenix.core.MainApi
import lorvenix.core.NearbyGroup
import lorvenix.core.NearbyPreferences
import lorvenix.core.NearbyUser
import kotlinx.coroutines.launch
import primitives.AsciiDigitTable
import primitives.IntArraySlice
import app.common.EmptyState
import app.comments.GroupHeaderContent
import com.google.common.base.Strings
import java.util.Arrays
import java.util.Collections

/**
 * Dialog that edits the nearby preferences and saves them itself; onClick closes it without
 * saving, and onChange receives the preferences returned by the server after a successful save.
 */
@Composable
fun NearbyStatusCard(
    api: MainApi,
    prefs: NearbyPreferences,
    onClick: () -> Unit,
    onChange: (NearbyPreferences) -> Unit
) {
    val scope = rememberCoroutineScope()

    // Keying remember on prefs discards unsaved edits whenever the caller passes a different
    // (non-equal) preferences object, so the fields always restart from the latest saved values.
    // Gender holds one of the raw strings the chips below compare against.
    var gender by remember(prefs) { mutableStateOf(prefs.nearbyGender) }
    // Ages are edited as free text; a null age shows as an empty field, and no numeric check
    // happens in this dialog.
    var minAge by remember(prefs) { mutableStateOf(prefs.nearbyMinAge?.toString() ?: "") }
    var maxAge by remember(prefs) { mutableStateOf(prefs.nearbyMaxAge?.toString() ?: "") }
    var radius by remember(prefs) { mutableDoubleStateOf(prefs.nearbyRadiusKm) }
    var onlineOnly by remember(prefs) { mutableStateOf(prefs.onlineOnly) }

    var nearbyEnabledLocal by remember(prefs) { mutableStateOf(prefs.nearbyEnabled) }
    // Not keyed on prefs, so an in-flight save keeps its flag even if prefs changes underneath it.
    var saving by remember { mutableStateOf(false) }
    var saveError by remember { mutableStateOf<String?>(null) }

    // Guarded by saving so repeated taps launch only one request; the flag is cleared only after
    // the result is handled.
    fun save() {
        if (saving) return
        saving = true
        saveError = null
        // Runs in the composition's scope, so leaving the composition cancels the request.
        scope.launch {
            // Blank or whitespace-only age text is sent as null rather than as an empty string,
            // e.g. "  " becomes null.
            val res = api.updateNearbyPreferences(
                nearbyEnabled = nearbyEnabledLocal,
                nearbyGender = gender,
                nearbyMinAge = minAge.trim().ifEmpty { null },
                nearbyMaxAge = maxAge.trim().ifEmpty { null },
                nearbyRadiusKm = radius,
                onlineOnly = onlineOnly
            )
            // On success the server's copy, not the local fields, is handed back; on failure the
            // message is shown inline and the dialog stays open.
            if (res.isSuccess) onChange(res.getOrThrow())
            else saveError = res.exceptionOrNull()?.message ?: "Failed to save"
            saving = false
        }
    }

    // Dismissal by tapping outside or pressing Cancel is ignored while a save is running, so the
    // result always has a dialog to report to.
    AlertDialog(
        onDismissRequest = { if (!saving) onClick() },
        confirmButton = {
            TextButton(onClick = { save() }, enabled = !saving) { Text("Save") }
        },
        dismissButton = {
            TextButton(onClick = { if (!saving) onClick() }, enabled = !saving) { Text("Cancel") }
        },
        title = { Text("Nearby") },
        text = {
            Column(modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(10.dp)) {
                Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                    Text("Discoverable", modifier = Modifier.weight(1f), fontWeight = FontWeight.SemiBold)
                    Switch(checked = nearbyEnabledLocal, onCheckedChange = { nearbyEnabledLocal = it })
                }

                Text("Online only", fontWeight = FontWeight.SemiBold, style = MaterialTheme.typography.labelMedium)

                Row(horizontalArrangement = Arrangement.spacedBy(10.dp), modifier = Modifier.fillMaxWidth()) {
                    // Two mutually exclusive chips drive one boolean; exactly one is selected at
                    // any time.
                    FilterChip(selected = onlineOnly, onClick = { onlineOnly = true }, label = { Text("Online only") })
                    FilterChip(selected = !onlineOnly, onClick = { onlineOnly = false }, label = { Text("Everyone") })
                }

                // toInt truncates, so a radius of 12.7 is labelled "12km".
                Text("Radius: ${radius.toInt()}km", style = MaterialTheme.typography.labelMedium)

                // The slider works in Float and the state in Double, so each drag converts the
                // value.
                Slider(
                    value = radius.toFloat(),
                    onValueChange = { radius = it.toDouble() },
                    valueRange = 1f..50f
                )

                Text("Gender", fontWeight = FontWeight.SemiBold, style = MaterialTheme.typography.labelMedium)

                Row(horizontalArrangement = Arrangement.spacedBy(10.dp), modifier = Modifier.fillMaxWidth()) {
                    // If the stored gender is none of "all", "male" or "female", no chip appears
                    // selected until one is tapped.
                    FilterChip(selected = gender == "all", onClick = { gender = "all" }, label = { Text("All") })
                    FilterChip(selected = gender == "male", onClick = { gender = "male" }, label = { Text("Men") })
                    FilterChip(selected = gender == "female", onClick = { gender = "female" }, label = { Text("Women") })
                }

                Row(horizontalArrangement = Arrangement.spacedBy(10.dp), modifier = Modifier.fillMaxWidth()) {
                    OutlinedTextField(
                        value = minAge,
                        onValueChange = { minAge = it },
                        label = { Text("Min age") },
                        singleLine = true,
                        modifier = Modifier.weight(1f)
                    )
                    OutlinedTextField(
                        value = maxAge,
                        onValueChange = { maxAge = it },
                        label = { Text("Max age") },
                        singleLine = true,
                        modifier = Modifier.weight(1f)
                    )
                }

                saveError?.let { Text(it, color = MaterialTheme.colorScheme.error) }
            }
        }
    )
}

/**
 * Full-screen list of nearby users and groups; onClose leaves, onBack receives a tapped user and
 * onRefresh a tapped group.
 */
@Composable
fun NearbyScreen(
    api: MainApi,
    onClose: () -> Unit,
    onBack: (NearbyUser) -> Unit,
    onRefresh: (NearbyGroup) -> Unit
) {
    val context = LocalContext.current
    var users by remember { mutableStateOf<List<NearbyUser>>(emptyList()) }
    var items by remember { mutableStateOf<List<NearbyGroup>>(emptyList()) }
    var loading by remember { mutableStateOf(false) }
    var error by remember { mutableStateOf<String?>(null) }
    // Latitude and longitude of the last successful lookup; it enables the map button and stays
    // null until a load succeeds.
    var lastLocation by remember { mutableStateOf<Pair<Double, Double>?>(null) }
    // Incremented to force the load effect below to run again, even when no preference changed.
    var refreshKey by remember { mutableIntStateOf(0) }
    var prefs by remember { mutableStateOf(NearbyPreferences()) }
    // Only this flag survives recreation; the other state resets, so prefs return to defaults
    // until the first effect reloads them.
    var showSettings by rememberSaveable { mutableStateOf(false) }

    // hasAnyPermission accepts either one, so coarse location alone is enough to load.
    val permissions = arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)

    // The grant result is ignored; bumping refreshKey reruns the load effect, which checks the
    // permissions again itself.
    val permissionLauncher = rememberLauncherForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
        refreshKey++
    }

    // Runs once per composition; a failure leaves the default preferences in place and shows the
    // message.
    LaunchedEffect(Unit) {
        api.getNearbyPreferences()
            .onSuccess { prefs = it }
            .onFailure { error = it.message }
    }

    // Reload whenever a refresh is requested or any filter changes
    LaunchedEffect(
        refreshKey,
        prefs.nearbyEnabled,
        prefs.nearbyGender,
        prefs.nearbyMinAge,
        prefs.nearbyMaxAge,
        prefs.nearbyRadiusKm,
        prefs.onlineOnly
    ) {
        // Skipped without clearing earlier results, so previously loaded users and groups remain
        // in state while disabled.
        if (!prefs.nearbyEnabled || !hasAnyPermission(permissions, context)) return@LaunchedEffect
        loading = true
        error = null
        // Both lists and the location are replaced only on success; a failure keeps the old lists
        // and sets error.
        api.getNearby(context, prefs)
            .onSuccess {
                users = it.users
                items = it.items
                lastLocation = it.location
            }
            .onFailure { error = it.message }
        loading = false
    }

    Column(modifier = Modifier.fillMaxSize()) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            IconButton(onClick = onClose) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
            }
            // Title; the system back arrow before it calls onClose.
            Text("\u9644\u8fd1\u7684\u4eba", style = MaterialTheme.typography.titleLarge)
            Spacer(Modifier.weight(1f))
            IconButton(
                onClick = {
                    lastLocation?.let { (lat, lon) ->
                        try {
                            // Opens the last location as a geo: URI, e.g. geo:31.2,121.4; with no
                            // app to handle it, the exception message is shown as the error.
                            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("geo:$lat,$lon")))
                        } catch (e: ActivityNotFoundException) {
                            error = e.message
                        }
                    }
                },
                enabled = lastLocation != null
            ) {
                Icon(Icons.Filled.LocationOn, contentDescription = null)
            }
            IconButton(onClick = { showSettings = true }) {
                Icon(Icons.Filled.Settings, contentDescription = null)
            }
        }

        // Branches are checked in order: disabled, then missing permission, then loading, then
        // empty, then the list. Error text is hidden in the first three.
        if (!prefs.nearbyEnabled) {
            EmptyState(
                "\u5f00\u542f\u9644\u8fd1\u7684\u4eba",
                "\u5f00\u542f\u540e\u624d\u4f1a\u4e0a\u4f20\u77ed\u65f6\u5b9a\u4f4d\uff0c\u5e76\u6309\u4f60\u7684\u7b5b\u9009\u5c55\u793a\u9644\u8fd1\u7528\u6237"
            )
            // Opens the settings dialog, where the Discoverable switch turns nearby on.
            Button(
                onClick = { showSettings = true },
                modifier = Modifier.align(Alignment.CenterHorizontally)
            ) { Text("Enable nearby") }
        } else if (!hasAnyPermission(permissions, context)) {
            EmptyState(
                "\u5f00\u542f\u5b9a\u4f4d\u540e\u53d1\u73b0\u9644\u8fd1\u7684\u4eba",
                "\u4ec5\u5728\u4f60\u4e3b\u52a8\u5f00\u542f\u9644\u8fd1\u529f\u80fd\u65f6\u4e0a\u4f20\u4f4d\u7f6e"
            )
            // Asks for both permissions at once.
            Button(
                onClick = { permissionLauncher.launch(permissions) },
                modifier = Modifier.align(Alignment.CenterHorizontally)
            ) { Text("Enable location") }
        } else if (loading) {
            LinearProgressIndicator(modifier = Modifier.fillMaxWidth())
        } else if (users.isEmpty() && items.isEmpty()) {
            error?.let {
                Text(it, modifier = Modifier.padding(16.dp), color = MaterialTheme.colorScheme.error)
            }
            EmptyState(
                "\u6682\u65f6\u6ca1\u6709\u9644\u8fd1\u7528\u6237",
                "\u53ef\u4ee5\u7a0d\u540e\u5237\u65b0\u518d\u8bd5"
            )
            // Retry by bumping refreshKey, which reruns the load effect.
            TextButton(
                onClick = { refreshKey++ },
                modifier = Modifier.align(Alignment.CenterHorizontally)
            ) { Text("Refresh") }
        } else {
            error?.let {
                Text(it, modifier = Modifier.padding(16.dp), color = MaterialTheme.colorScheme.error)
            }
            LazyColumn(contentPadding = PaddingValues(horizontal = 12.dp, vertical = 8.dp)) {
                // a user: the name, then age · gender · distance as ContentRenderer's rows give them
                items(users) { user ->
                    ListItem(
                        headlineContent = { Text(user.displayName()) },
                        supportingContent = {
                            Text(listOfNotNull(user.age?.let { "$it 岁" }, user.gender, user.distanceKm?.let { "%.1f km".format(it) }).joinToString(" · "))
                        },
                        modifier = Modifier.fillMaxWidth().clickable { onBack(user) }.padding(vertical = 8.dp)
                    )
                }
                // a group: GroupHeaderContent's name, members · distance and avatar
                items(items) { item ->
                    ListItem(
                        headlineContent = { GroupHeaderContent(item, 0).invoke(currentComposer, 0) },
                        supportingContent = { GroupHeaderContent(item, 1).invoke(currentComposer, 0) },
                        leadingContent = { GroupHeaderContent(item, 2).invoke(currentComposer, 0) },
                        modifier = Modifier.fillMaxWidth().clickable { onRefresh(item) }.padding(vertical = 8.dp)
                    )
                }
            }
        }
    }

    if (showSettings) {
        // A successful save stores the new prefs, closes the dialog and bumps refreshKey. The
        // reload then happens even if every filter value is unchanged.
        NearbyStatusCard(
            api = api,
            prefs = prefs,
            onClick = { showSettings = false },
            onChange = {
                prefs = it
                showSettings = false
                refreshKey++
            }
        )
    }
}

/**
 * True as soon as any one permission in the array is granted; an empty array gives false.
 */
fun hasAnyPermission(permissions: Array<String>, context: Context): Boolean {
    return permissions.any { perm ->
        PermissionChecker.checkSelfPermission(context, perm) == PermissionChecker.PERMISSION_GRANTED
    }
}

/**
 * The empty case returns the shared empty list instead of building an IntArraySlice; otherwise the
 * whole range 0 until size is passed with the array.
 */
fun asList(vararg values: Int): List<Int> {
    if (values.isEmpty()) {
        return Collections.emptyList()
    }
    return IntArraySlice(0, values.size, values)
}

/**
 * Converts Long to Int or throws. For example, 2147483648 truncates to -2147483648, which does not
 * round-trip to the original Long, so it throws. Values from -2147483648 to 2147483647 pass
 * unchanged.
 */
fun checkedCast(value: Long): Int {
    val result = value.toInt()
    if (result.toLong() != value) {
        throw IllegalArgumentException(Strings.lenientFormat("Out of range: %s", value))
    }
    return result
}

/**
 * Linear search with start inclusive and end exclusive. It returns the first matching index, or -1
 * when nothing matches or start >= end; bounds are not checked beyond the array's own.
 */
fun indexOf(target: Int, start: Int, end: Int, array: IntArray): Int {
    var index = start
    while (index < end) {
        if (array[index] == target) {
            return index
        }
        index++
    }
    return -1
}

/**
 * Clamps instead of throwing, e.g. 3000000000 becomes 2147483647 and -3000000000 becomes
 * -2147483648.
 */
fun saturatedCast(value: Long): Int {
    if (value > Int.MAX_VALUE) {
        return Int.MAX_VALUE
    }
    if (value < Int.MIN_VALUE) {
        return Int.MIN_VALUE
    }
    return value.toInt()
}

fun toArray(collection: Collection<*>): IntArray {
    // An IntArraySlice is copied straight from its backing array between its start and end, with
    // no boxing.
    if (collection is IntArraySlice) {
        return Arrays.copyOfRange(collection.array, collection.start, collection.end)
    }
    // Any other collection is snapshotted first, so its size is read once.
    val boxed = collection.toTypedArray()
    val length = boxed.size
    val result = IntArray(length)
    for (i in 0 until length) {
        val element = boxed[i]
        // A null element throws NullPointerException and a non-Number throws ClassCastException.
        // Other Number types are truncated by toInt, e.g. 2.9 becomes 2.
        result[i] = (element!! as Number).toInt()
    }
    return result
}

/**
 * Parses an optionally negative decimal string to Int, returning null for empty input, a lone
 * minus sign, any non-digit or a value outside Int range.
 */
fun tryParse(string: String): Int? {
    // Accumulates negatively so that Long.MIN_VALUE can be represented during parsing
    val parsed: Long? = run parse@{
        if (string.isEmpty()) return@parse null
        // Only a leading '-' is treated as a sign.
        val start = if (string[0] == '-') 1 else 0
        if (start == string.length) return@parse null
        var index = start + 1
        val first = string[start]
        // Characters outside ASCII are never digits
        val firstDigit = if (first < '\u0080') AsciiDigitTable.digits[first.code].toInt() else -1
        if (firstDigit < 0 || firstDigit >= 10) return@parse null
        // Digits are accumulated as a negative number. Tracing "-12": 1 gives -1, then -1 * 10 - 2
        // = -12, which is returned as is because of the minus sign.
        var accumulator = -firstDigit.toLong()
        // If the accumulator is already below this before multiplying by 10, the product would
        // overflow Long.
        val cap = Long.MIN_VALUE / 10
        while (index < string.length) {
            val c = string[index++]
            val digit = if (c < '\u0080') AsciiDigitTable.digits[c.code].toInt() else -1
            if (digit < 0 || digit >= 10 || accumulator < cap) return@parse null
            val multiplied = accumulator * 10
            // Rejects the case where subtracting the digit would pass Long.MIN_VALUE.
            if (multiplied < digit + Long.MIN_VALUE) return@parse null
            accumulator = multiplied - digit
        }
        // Positive input must be negated, and Long.MIN_VALUE has no positive counterpart, so that
        // case is null.
        if (start != 0) accumulator
        else if (accumulator == Long.MIN_VALUE) null
        else -accumulator
    }
    // Narrows to Int only when the Long round-trips, e.g. "2147483648" parses as a Long but gives
    // null here.
    if (parsed != null && parsed == parsed.toInt().toLong()) {
        return parsed.toInt()
    }
    return null
}
