/*
 * Shows an account management screen backed by a MainApi. All screen state lives in remembered
 * state holders created at the top of AccountScreen, and the same holder objects are passed to
 * helper composables such as reloadAccounts, accountItems and the dialog buttons, so any of them
 * can read or update the shared state. The account list is loaded once when the screen enters
 * composition and again whenever the refresh button is pressed. The list, the status texts, the
 * progress bar and the two dialogs all follow those holders, and the dialogs are drawn only while
 * their boolean flags are true.
 */
package app.account

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp

import lorvenix.core.MainApi
import app.model.Account
import app.model.AccountType

/**
 * This is a Lazy object rather than a delegated property, so createAccountScreenDefaults runs only
 * on the first read of .value and its result is reused after that.
 */
val accountScreenDefaults = lazy { createAccountScreenDefaults() }

/** Account management screen: lists the accounts from [api] and hosts the confirm and edit dialogs. */
@Composable
fun AccountScreen(api: MainApi, onClose: () -> Unit, onAccountsChanged: (() -> Unit)?) {
  // Only the selected index uses rememberSaveable, so it survives configuration changes; every
  // other holder below goes back to its initial value.
  val selectedIndex = rememberSaveable { mutableIntStateOf(0) }
  val accountType = remember { mutableStateOf(AccountType.DEFAULT) }
  val typeFilter = remember { mutableStateOf(AccountType.DEFAULT) }
  // This is nullable, so the state before any list has been stored is kept apart from an empty
  // list.
  val accounts = remember { mutableStateOf<List<Account>?>(null) }
  // This starts as true so the progress bar is visible on the first frame, before the effect below
  // has run.
  val isLoading = remember { mutableStateOf(true) }
  val isSubmitting = remember { mutableStateOf(false) }
  val message = remember { mutableStateOf<String?>(null) }
  val errorMessage = remember { mutableStateOf<String?>(null) }
  val showConfirmDialog = remember { mutableStateOf(false) }
  val showEditDialog = remember { mutableStateOf(false) }
  val dialogText = remember { mutableStateOf("") }
  val selectedAccountId = remember { mutableStateOf<String?>(null) }
  val selectedAccountName = remember { mutableStateOf<String?>(null) }
  val scope = rememberCoroutineScope()
  val context = LocalContext.current

  // Initial load of the account list.
  LaunchedEffect(Unit) {
    // The key Unit makes this run once per entry into composition and not on recomposition. It is
    // the same call the refresh button makes.
    reloadAccounts(scope, isLoading, api, accounts, accountType, typeFilter, errorMessage)
  }

  Column(modifier = Modifier.fillMaxSize()) {
    Row(
      modifier = Modifier.fillMaxWidth().padding(8.dp),
      verticalAlignment = Alignment.CenterVertically,
    ) {
      IconButton(onClick = onClose) { CloseIcon() }
      Text(
        "\u8d26\u6237\u7ba1\u7406",
        modifier = Modifier.weight(1f),
        style = MaterialTheme.typography.titleLarge,
      )
      IconButton(
        onClick = { reloadAccounts(scope, isLoading, api, accounts, accountType, typeFilter, errorMessage) },
      ) {
        RefreshIcon()
      }
    }

    // The message and the error are separate holders, so both lines can be shown at once.
    message.value?.let {
      Text(it, Modifier.padding(horizontal = 16.dp), color = MaterialTheme.colorScheme.primary)
    }
    errorMessage.value?.let {
      Text(it, Modifier.padding(horizontal = 16.dp), color = MaterialTheme.colorScheme.error)
    }
    if (isLoading.value) {
      LinearProgressIndicator(Modifier.fillMaxWidth())
    }

    LazyColumn(
      contentPadding = PaddingValues(12.dp),
      verticalArrangement = Arrangement.spacedBy(10.dp),
    ) {
      // The shared holders are handed to accountItems so that list items can change the selection
      // and the message, and can set showConfirmDialog, which makes the dialog below appear.
      accountItems(
        accounts,
        selectedIndex,
        accountType,
        isLoading,
        typeFilter,
        scope,
        api,
        context,
        isSubmitting,
        selectedAccountId,
        selectedAccountName,
        message,
        showConfirmDialog,
      )
    }
  }

  if (showConfirmDialog.value) {
    // A back press or an outside tap is ignored while isSubmitting is true. Only
    // DialogDismissButton or the confirm button can close the dialog then.
    AlertDialog(
      onDismissRequest = { if (!isSubmitting.value) showConfirmDialog.value = false },
      confirmButton = {
        ConfirmDialogButton(scope, isSubmitting, message, showConfirmDialog, showEditDialog, api)
      },
      dismissButton = { DialogDismissButton(showConfirmDialog) },
      title = { ConfirmDialogTitle() },
      text = { ConfirmDialogText() },
    )
  }

  // The edit dialog's confirm button receives the dialog text, the selected id and name, and the
  // list and filter holders. It also receives onAccountsChanged, which may be null.
  if (showEditDialog.value) {
    AlertDialog(
      onDismissRequest = { if (!isSubmitting.value) showEditDialog.value = false },
      confirmButton = {
        EditDialogConfirmButton(
          onAccountsChanged,
          scope,
          isSubmitting,
          dialogText,
          message,
          showEditDialog,
          selectedAccountId,
          selectedAccountName,
          accounts,
          accountType,
          typeFilter,
          api,
        )
      },
      dismissButton = { DialogDismissButton(showEditDialog) },
      title = { EditDialogTitle() },
      text = { EditDialogText(dialogText) },
    )
  }
}
