package app.group
