// Starts the real parse-server (npm) that stands in for the app's hosted Parse back end.
// The ids match the app's strings parse_app_id and parse_client_key; the server listens on this
// machine at the app's default_parse_server_url.
const path = require('path');
const { ParseServer } = require('parse-server');
const port = process.env.DWNLD_PARSE_PORT || 1337;
ParseServer.startApp({
  appId: 'dwnld-publisher',
  clientKey: 'dwnld-client-key',
  masterKey: 'dwnld-master-key-local',
  databaseURI: `postgres://postgres@127.0.0.1:${process.env.DWNLD_PG_PORT || 5439}/parse`,
  serverURL: `http://127.0.0.1:${port}/parse`,
  port,
  mountPath: '/parse',
  cloud: path.join(__dirname, 'cloud', 'main.js'),
  allowClientClassCreation: true,
  // As the Parse of the app's time: users are readable by all, so comments show their authors.
  enforcePrivateUsers: false,
  auth: {
    facebook: { module: path.join(__dirname, 'social-auth.js') },
    twitter: { module: path.join(__dirname, 'social-auth.js') },
  },
  logsFolder: '/tmp/dwnld-parse-logs',
  logLevel: 'warn',
});
