/*
 * Wraps a JavaMail session built once from properties and the constructor's credential. It opens
 * transports, either through the Gmail OAuth helper or through the wrapped session with a protocol
 * chosen by security mode. It also builds outgoing messages bound to that same session. start
 * connects with the stored credential, runs the caller's block, then calls stop.
 */
package com.bravenix.remote.models.smtp

import com.bravenix.remote.models.SendMessage
import com.bravenix.remote.models.mail.Message
import com.bravenix.remote.models.oauth2.GMailOAuth2Authenticator
import java.util.Properties
import javax.mail.Authenticator
import javax.mail.PasswordAuthentication

class Session(properties: Properties, private val credential: Credential) {

  /**
   * Set by initSession during construction, so the later `!!` dereferences rely on init having
   * run.
   */
  private var session: javax.mail.Session? = null

  init {
    // Runs after the primary constructor's properties are stored, so every instance, including the
    // no-argument one, has a session.
    initSession(properties)
  }

  constructor() : this(Properties(), emptyCredential())

  /**
   * Uses the credential argument rather than the stored one; the session's authenticator still
   * answers with the stored login and password.
   */
  fun connect(credential: Credential): Transport {
    val transport = when (credential.type) {
      CredentialType.GMAIL_OAUTH, CredentialType.GMAIL_OAUTH_FROM_WEB -> {
        val password = credential.password
        GMailOAuth2Authenticator.connectToSmtp(credential.login, password)
      }
      else -> {
        val protocol = when (credential.security) {
          Security.SSL, Security.SSL_NO_TRUST, Security.GOST_TLS -> "smtps"
          else -> "smtp"
        }
        session!!.getTransport(protocol).apply {
          connect(
            credential.address,
            Integer.parseInt(credential.port),
            credential.login,
            credential.password
          )
        }
      }
    }
    return Transport(transport)
  }

  fun initSession(properties: Properties) {
    // Later calls with different properties are ignored once a session exists.
    if (session != null) {
      return
    }
    val smtpPass = credential.password
    session = javax.mail.Session.getInstance(properties, object : Authenticator() {
      override fun getPasswordAuthentication(): PasswordAuthentication {
        return PasswordAuthentication(credential.login, smtpPass)
      }
    })
  }

  fun initTransportMessage(sendMessage: SendMessage, from: String): Message {
    return Message(
      session!!,
      sendMessage.subject,
      from,
      sendMessage.to,
      sendMessage.cc,
      sendMessage.bcc
    )
  }

  /**
   * Exceptions from connect or the block propagate; any exception from stop is discarded so it
   * cannot replace them.
   */
  fun start(block: (Transport) -> Unit) {
    try {
      block(connect(credential))
    } catch (e: Exception) {
      throw e
    } finally {
      try {
        stop()
      } catch (e: Exception) {
      }
    }
  }

  fun stop() {
    /* no-op */
  }
}

fun emptySession() = Session()
